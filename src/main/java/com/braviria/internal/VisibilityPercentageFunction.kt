package com.braviria.internal

import android.view.View

/**
 * Function that returns the visibility percentage of the view.
 *
 * @param view The view
 */
internal class VisibilityPercentageFunction(private val view: View) : () -> Float {
    /**
     * Recomputed on every call, so each read reflects the view's current on-screen state.
     */
    override fun invoke(): Float = AndroidUtils.getVisiblePercent(view)
}
