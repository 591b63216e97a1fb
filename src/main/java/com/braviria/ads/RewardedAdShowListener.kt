package com.braviria.ads

/**
 * Listens to the show of a [RewardedAd]; an abstract class, so mediation can extend it.
 * The open members do nothing by default.
 */
public abstract class RewardedAdShowListener : AdShowListener<RewardedAd> {

    public open fun onAdDismissed(advertising: RewardedAd) {
    }

    /**
     * Heard only by the extended (mediation) listener.
     */
    public open fun onAdReady(advertising: RewardedAd) {
    }

    /**
     * The user earned the reward: heard after a clean show, before [onAdHidden], unless the page
     * turned the grant off.
     */
    public open fun onUserRewarded(advertising: RewardedAd) {
    }
}
