package com.braviria.internal

import com.braviria.ads.BraviriaBannerView

/**
 * Notifies the banner's ad listener that the ad was clicked.
 */
class BannerClickedCallback(
    private val listener: AdListenerAdapter,
    private val bannerView: BraviriaBannerView,
) : Function0<Unit> {

    /**
     * The listener is read from the adapter at call time.
     */
    override fun invoke() {
        listener.listener.onAdClicked(bannerView)
    }
}
