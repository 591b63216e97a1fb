package com.braviria.internal

import com.braviria.ads.AptError

internal class AdLoadFailedNotifier(private val ad: AdBannerContainer, private val error: AptError) :
    () -> Unit {
    override fun invoke() {
        // Does nothing when listener2 is null; AdLoadListener posts this to the main thread.
        ad.advertising.listener2?.onAdLoadFailed(ad.root, error)
    }
}
