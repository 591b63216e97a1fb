package com.braviria.internal

import com.braviria.ads.AptError

internal class AdLoadFailedNotifier(private val ad: AdBannerContainer, private val error: AptError) :
    () -> Unit {
    override fun invoke() {
        // Does nothing when bannerListener is null; AdLoadListener posts this to the main thread.
        ad.advertising.bannerListener?.onAdLoadFailed(ad.root, error)
    }
}
