package com.braviria.internal

import android.view.View

/**
 * What ViewVisibilityTracker keeps per tracked view: the percentage of its area that must be on
 * screen, and the callback told on each check whether that much is.
 */
internal class TrackingInfo {
    var minVisiblePercent: Int = 0
    var listener: ((View, Boolean) -> Unit)? = null
}
