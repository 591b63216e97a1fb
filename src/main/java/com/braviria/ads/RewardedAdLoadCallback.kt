package com.braviria.ads

/**
 * Receives the loaded [RewardedAd], or the error that stopped the load.
 */
public interface RewardedAdLoadCallback : AdLoadCallback<RewardedAd>
