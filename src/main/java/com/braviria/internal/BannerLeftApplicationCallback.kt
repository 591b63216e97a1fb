package com.braviria.internal

import com.braviria.ads.BraviriaBannerView

/**
 * Notifies the banner's ad listener that the ad left the application.
 */
class BannerLeftApplicationCallback(
    private val listener: AdListenerAdapter,
    private val bannerView: BraviriaBannerView,
) : Function0<Unit> {

    /**
     * Reads the adapter's current listener at call time, not when constructed.
     */
    override fun invoke() {
        listener.listener.onAdLeftApplication(bannerView)
    }
}
