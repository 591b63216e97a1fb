/*
 * Logs each orientation angle reported by Android's OrientationEventListener and calls the
 * listener, which does not receive the angle.
 */
package com.braviria.internal

import android.content.Context
import android.view.OrientationEventListener

internal class OrientationDetector(
    context: Context,
    private val listener: () -> Unit
) : OrientationEventListener(context) {
    override fun onOrientationChanged(orientation: Int) {
        Logger.ADS.log { "OrientationChangedDetector onChanged: $orientation" }
        listener()
    }
}
