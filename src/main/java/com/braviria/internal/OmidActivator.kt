/*
 * Activates OMID at most once through double-checked locking on this instance and returns whether
 * it is active. Any failure is reported and gives false.
 */
package com.braviria.internal

import android.content.Context
import com.iab.omid.library.mygames.Omid

internal class OmidActivator {
    fun ensureOmidActive(context: Context): Boolean = try {
        if (!Omid.isActive()) synchronized(this) {
            if (!Omid.isActive()) Omid.activate(context)
        }
        Omid.isActive()
    } catch (e: Throwable) {
        ErrorReporter.CORE.report(e) { "Omid activation failed" }
        false
    }
}
