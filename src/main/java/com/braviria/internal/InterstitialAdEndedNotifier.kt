package com.braviria.internal

import com.braviria.internal.mediation.ExtendedInterstitialAdShowListener

/**
 * Tells the extended listener that the ad ran to its end: an interstitial has no reward, so the
 * reward result sent on a clean close means the ad ended.
 */
internal class InterstitialAdEndedNotifier(private val adapter: InterstitialAdListenerAdapter) : () -> Unit {
    override fun invoke() {
        (adapter.listener as ExtendedInterstitialAdShowListener).onAdEnded()
    }
}
