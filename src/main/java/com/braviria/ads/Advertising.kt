package com.braviria.ads

import android.app.Activity

/**
 * Common base for loaded ads; the callback and listener type parameters are bounded by it.
 */
public interface Advertising {

    /**
     * Shows an ad if it is loaded.
     *
     * @param activity The current activity from which an ad is shown.
     */
    public fun show(activity: Activity)

    /**
     * Checks if it's possible to display an ad.
     *
     * @return `true` if an ad can be currently displayed, `false` otherwise.
     */
    public fun canShowAd(): Boolean

    /**
     * Releases memory.
     */
    public fun release()
}
