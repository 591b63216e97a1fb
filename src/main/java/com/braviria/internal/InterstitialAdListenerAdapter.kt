/*
 * Adapts ad lifecycle callbacks to an InterstitialAdShowListener by posting each delivered
 * callback to the main thread as a small notifier object that holds this adapter. Some callbacks
 * reach only an ExtendedInterstitialAdShowListener, and expiry and dismissal produce no listener
 * call.
 */
package com.braviria.internal

import com.braviria.ads.AptError
import com.braviria.ads.InterstitialAd
import com.braviria.ads.InterstitialAdShowListener
import com.braviria.internal.mediation.ExtendedInterstitialAdShowListener

internal class InterstitialAdListenerAdapter(val ad: InterstitialAd, val listener: InterstitialAdShowListener) : AdLifecycleListener {
    /**
     * Loading is reported through AdDisplayedCallback, whatever the listener type.
     */
    override fun onLoaded() {
        MainThread.runOnMainThread(AdDisplayedCallback(this))
    }

    override fun onReady() {
        if (listener is ExtendedInterstitialAdShowListener) {
            MainThread.runOnMainThread(AdReadyExtendedNotifier(this))
        }
    }

    /**
     * Expiry produces no listener callback.
     */
    override fun onExpired() {
    }

    /**
     * The page's show success (code 1) is heard only by the extended listener; the page's click
     * (code 4) reaches every listener.
     */
    override fun onShown() {
        if (listener is ExtendedInterstitialAdShowListener) {
            MainThread.runOnMainThread(AdShowSucceededNotifier(this))
        }
    }

    override fun onClicked() {
        MainThread.runOnMainThread(AdClickCallback(this))
    }

    /**
     * A reward maps to InterstitialAdEndedNotifier, which only extended listeners hear.
     */
    override fun onRewarded() {
        if (listener is ExtendedInterstitialAdShowListener) {
            MainThread.runOnMainThread(InterstitialAdEndedNotifier(this))
        }
    }

    /**
     * Errors reach every listener type, and the AptError is carried into the notifier.
     */
    override fun onError(error: AptError) {
        MainThread.runOnMainThread(InterstitialAdDisplayFailedNotifier(this, error))
    }

    override fun onClosed() {
        MainThread.runOnMainThread(InterstitialAdHiddenNotifier(this))
    }

    override fun onDismissed() {
    }
}
