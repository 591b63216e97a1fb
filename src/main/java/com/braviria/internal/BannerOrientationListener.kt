/*
 * Defers the banner's configuration update after an orientation change.
 */
package com.braviria.internal

internal class BannerOrientationListener(private val receiver: BannerView) : Function0<Unit> {
    override fun invoke() {
        // A ConfigChangeRunnable runs on the banner's handler 500 ms later.
        receiver.handler.postDelayed(ConfigChangeRunnable(receiver), 500L)
    }
}
