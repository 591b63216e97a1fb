/*
 * Callback object that, when invoked, tells the registered listener the given banner view was
 * hidden.
 */
package com.braviria.internal

import com.braviria.ads.BraviriaBannerView

internal class BannerAdHiddenAction(
    private val events: AdListenerAdapter,
    private val bannerView: BraviriaBannerView,
) : () -> Unit {
    override fun invoke() = events.listener.onAdHidden(bannerView)
}
