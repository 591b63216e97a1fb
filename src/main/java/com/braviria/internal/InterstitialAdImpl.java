/*
 * An interstitial ad controller that keeps the public show listener. Through setOnAdShowListener
 * it installs an InterstitialAdListenerAdapter as the lifecycle listener that the base
 * AdController holds.
 */
package com.braviria.internal;

import com.braviria.ads.InterstitialAd;
import com.braviria.ads.InterstitialAdShowListener;

/**
 * Internal implementation of {@link InterstitialAd} interface.
 */
public final class InterstitialAdImpl extends AdController implements InterstitialAd {

    public static final InterstitialAd.Companion Companion = InterstitialAd.Companion;

    public final AdType adType = AdType.INTERSTITIAL;

    public InterstitialAdShowListener showListener;

    @Override
    public final AdType getAdType() {
        return this.adType;
    }

    @Override
    public final InterstitialAdShowListener getOnAdShowListener() {
        return this.showListener;
    }

    @Override
    public final void setOnAdShowListener(InterstitialAdShowListener listener) {
        InterstitialAdListenerAdapter lifecycleListener = null;
        this.showListener = listener;

        if (listener != null) {
            lifecycleListener = new InterstitialAdListenerAdapter(this, listener);
        }
        // Passing null clears both fields; each call replaces any earlier adapter.
        super.listener = lifecycleListener;
    }
}
