package com.braviria.internal

import com.braviria.internal.mediation.ExtendedInterstitialAdShowListener

/**
 * Tells the extended listener that the page reported its show as succeeded.
 */
internal class AdShowSucceededNotifier(private val adapter: InterstitialAdListenerAdapter) : () -> Unit {
    override fun invoke() {
        (adapter.listener as ExtendedInterstitialAdShowListener).onAdShowSucceeded()
    }
}
