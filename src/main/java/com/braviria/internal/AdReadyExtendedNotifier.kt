package com.braviria.internal

import com.braviria.internal.mediation.ExtendedInterstitialAdShowListener

/**
 * Tells the extended listener that the page reported the ad as started.
 */
internal class AdReadyExtendedNotifier(private val adapter: InterstitialAdListenerAdapter) : () -> Unit {
    override fun invoke() {
        (adapter.listener as ExtendedInterstitialAdShowListener).onAdStarted()
    }
}
