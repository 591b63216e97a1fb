package com.braviria.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.braviria.internal.BannerView
import com.braviria.internal.DestroyBannerLambda
import com.braviria.internal.MainThread

/**
 * Loads and displays banner ads.
 */
public class BraviriaBannerView public constructor(
    context: Context,
    adUnitId: String,
    adSize: BraviriaAdSize
) : FrameLayout(context) {

    /**
     * Defaults to WRAP_CONTENT in both directions, so the view sizes to its content unless the
     * caller sets other layout params.
     */
    init {
        val paramsW = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams = LayoutParams(paramsW, paramsW)
    }

    /**
     * Declared after init, so BannerView is built once layoutParams is set; initializers run in
     * source order.
     */
    private val view = BannerView(this, adUnitId, adSize)

    /**
     * Sets a listener to call back at different stages of the banner lifecycle.
     */
    public fun setAdListener(listener: BannerAdListener?) {
        view.setAdListener(listener)
    }

    /**
     * Get the ad size of this `BraviriaBannerView`
     */
    public val adViewSize: BraviriaAdSize get() = view.adSize

    /**
     * Loads an ad.
     *
     * @param additionalData The additional data for ad request. This is optional and can be null if not needed.
     */
    public fun load(additionalData: Map<String, Any>? = null) {
        view.requestAd(additionalData)
    }

    public fun destroy() {
        // Goes through MainThread so the banner is torn down on the main thread, whichever thread
        // calls destroy.
        MainThread.runOnMainThread(DestroyBannerLambda(view))
    }
}
