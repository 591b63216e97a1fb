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
     * Ready, clicked and rewarded callbacks exist only on the extended listener; plain listeners
     * never receive them. Every callback reaches the listener on the main thread.
     */
    override fun onReady() {
        if (listener is ExtendedRewardedAdShowListener) {
            MainThread.runOnMainThread { listener.onAdReady(ad) }
        }
    }

    override fun onShown() {
        MainThread.runOnMainThread { listener.onAdDisplayed(ad) }
    }

    override fun onClicked() {
        if (listener is ExtendedRewardedAdShowListener) {
            MainThread.runOnMainThread { listener.onAdClicked(ad) }
        }
    }

    override fun onError(error: AptError) {
        MainThread.runOnMainThread { listener.onAdFailedToShow(ad, error) }
    }

    override fun onDismissed() {
        MainThread.runOnMainThread { listener.onAdDismissed(ad) }
    }

    override fun onRewarded() {
        if (listener is ExtendedRewardedAdShowListener) {
            MainThread.runOnMainThread { listener.onUserRewarded(ad) }
        }
    }

    /**
     * Hidden and dismissed are separate callbacks, each mapped from its own lifecycle event.
     */
    override fun onClosed() {
        MainThread.runOnMainThread { listener.onAdHidden(ad) }
    }

    override fun onLoaded() {
        MainThread.runOnMainThread { listener.onAdDisplayed(ad) }
    }

    override fun onExpired() {

    }
}
