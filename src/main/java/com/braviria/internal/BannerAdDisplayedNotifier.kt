/*
 * Reports to the listener that the banner has been displayed.
 */
package com.braviria.internal

import com.braviria.ads.BraviriaBannerView

internal class BannerAdDisplayedNotifier(
    private val listener: AdListenerAdapter,
    private val banner: BraviriaBannerView
) : () -> Unit {
    override fun invoke() {
        // The wrapped listener gets the banner view itself.
        listener.listener.onAdDisplayed(banner)
    }
}
