package com.braviria.ads

/**
 * Receives the loaded [InterstitialAd], or the error that stopped the load.
 */
public interface InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>
