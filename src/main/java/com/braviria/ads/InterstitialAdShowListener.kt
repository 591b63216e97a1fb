package com.braviria.ads

/**
 * Listens to the show of an [InterstitialAd]; an abstract class, so mediation can extend it.
 */
public abstract class InterstitialAdShowListener : AdShowListener<InterstitialAd>
