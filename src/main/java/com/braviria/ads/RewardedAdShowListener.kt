package com.braviria.ads

/**
 * Listens to the show of a [RewardedAd]; an abstract class, so mediation can extend it.
 * The open members default to the matching [AdShowListener] callback or to nothing.
 */
public abstract class RewardedAdShowListener : AdShowListener<RewardedAd> {

    public open fun onAdFailedToShow(advertising: RewardedAd, error: AptError) {
        onAdDisplayFailed(advertising, error)
    }

    public open fun onAdDismissed(advertising: RewardedAd) {
    }

    /**
     * Heard only by the extended (mediation) listener.
     */
    public open fun onAdReady(advertising: RewardedAd) {
    }

    /**
     * Heard only by the extended (mediation) listener.
     */
    public open fun onUserRewarded(advertising: RewardedAd) {
    }
}
