/*
 * A no-argument callable that reports a display failure for this banner and error to the adapter's
 * listener.
 */
package com.braviria.internal

import com.braviria.ads.BraviriaBannerView
import com.braviria.ads.AptError

internal class AdDisplayFailedAction(
    private val ad: AdListenerAdapter,
    private val banner: BraviriaBannerView,
    private val error: AptError
) : () -> Unit {
    override fun invoke() {
        ad.listener.onAdDisplayFailed(banner, error)
    }
}
