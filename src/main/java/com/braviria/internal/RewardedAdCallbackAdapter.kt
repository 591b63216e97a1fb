package com.braviria.internal

import com.braviria.ads.AptError
import com.braviria.ads.RewardedAd
import com.braviria.ads.RewardedAdShowListener
import com.braviria.internal.mediation.ExtendedRewardedAdShowListener

/**
 * Adapter for RewardedAdShowListener to handle ad lifecycle events.
 *
 * @param ad The rewarded ad instance
 * @param listener The ad show listener to receive callbacks
 */
internal class RewardedAdCallbackAdapter(
    val ad: RewardedAd,
    val listener: RewardedAdShowListener
) : AdLifecycleListener {

    /**
     * Ready exists only on the extended listener; every listener hears the click and the reward.
     * Every callback reaches the listener on the main thread.
     */
    override fun onReady() {
        if (listener is ExtendedRewardedAdShowListener) {
            MainThread.runOnMainThread { listener.onAdReady(ad) }
        }
    }

    /**
     * The page's show success (code 1) is heard only by the extended listener: code 0 already
     * reported the ad displayed.
     */
    override fun onShown() {
        if (listener is ExtendedRewardedAdShowListener) {
            MainThread.runOnMainThread { listener.onAdShowSucceeded() }
        }
    }

    override fun onClicked() {
        MainThread.runOnMainThread(AdClickHandler(this))
    }

    override fun onError(error: AptError) {
        MainThread.runOnMainThread(AdDisplayFailedNotifier(this, error))
    }

    override fun onDismissed() {
        MainThread.runOnMainThread { listener.onAdDismissed(ad) }
    }

    override fun onRewarded() {
        MainThread.runOnMainThread(RewardedCallbackInvoker(this))
    }

    /**
     * Hidden and dismissed are separate callbacks, each mapped from its own lifecycle event.
     */
    override fun onClosed() {
        MainThread.runOnMainThread(AdHiddenNotifier(this))
    }

    override fun onLoaded() {
        MainThread.runOnMainThread(AdDisplayedNotifier(this))
    }

    override fun onExpired() {

    }
}
