package com.braviria.internal

/**
 * This class represents the callback for ad click events in an Interstitial Ad.
 * @param ad The Interstitial Ad listener adapter associated with this callback.
 */
internal class AdClickCallback(
    private val ad: InterstitialAdListenerAdapter
) : () -> Unit {
    /**
     * Forwards the click to the adapter's listener along with the adapter's ad.
     */
    override fun invoke() {
        ad.listener.onAdClicked(ad.ad)
    }
}
