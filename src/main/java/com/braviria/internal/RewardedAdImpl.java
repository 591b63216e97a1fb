/*
 * A rewarded ad controller that stores the public show listener and wraps it in a
 * RewardedAdCallbackAdapter, installed as the base AdController's lifecycle listener; passing null
 * clears both.
 */
package com.braviria.internal;

import com.braviria.ads.RewardedAd;
import com.braviria.ads.RewardedAdShowListener;

public final class RewardedAdImpl extends AdController implements RewardedAd {
    public static final RewardedAd.Companion Companion = RewardedAd.Companion;
    public final AdType adType = AdType.REWARDED;
    public RewardedAdShowListener showListener;

    @Override
    public final AdType getAdType() {
        return this.adType;
    }

    @Override
    public final RewardedAdShowListener getOnAdShowListener() {
        return this.showListener;
    }

    @Override
    public final void setOnAdShowListener(RewardedAdShowListener listener) {
        this.showListener = listener;

        AdLifecycleListener lifecycleListener = null;
        if (listener != null) {
            lifecycleListener = new RewardedAdCallbackAdapter(this, listener);
        }
        // Each call replaces the previously installed adapter.
        super.listener = lifecycleListener;
    }
}
