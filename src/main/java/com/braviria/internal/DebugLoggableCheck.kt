/*
 * Reports whether debug logging is enabled for the braviria tag. Any exception counts as disabled.
 */
package com.braviria.internal

import android.util.Log

internal object DebugLoggableCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return try {
            Log.isLoggable("braviria", Log.DEBUG)
        } catch (e: Exception) {
            false
        }
    }
}
