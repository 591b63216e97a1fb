/*
 * Routes ad load results to an AdBannerContainer unless it is already destroyed: a success calls
 * loadAd with the loaded bid id and OMID flag, and a failure is reported on the main thread.
 */
package com.braviria.internal

import com.braviria.ads.AdLoadCallback
import com.braviria.ads.Advertising
import com.braviria.ads.AptError

internal class AdLoadListener(private val ad: AdBannerContainer) : AdLoadCallback<Advertising> {

    override fun onAdLoaded(advertising: Advertising) {
        // The cast requires the reported Advertising to be an AdController, otherwise it throws.
        val adController = advertising as AdController
        if (!ad.isDestroyed.get()) {
            ad.loadAd(
                adController.loadedAd?.idBid!!,
                adController.loadedAd?.withOmidSdk ?: false
            )
        }
    }

    override fun onAdLoadFailed(error: AptError) {
        if (!ad.isDestroyed.get()) MainThread.runOnMainThread(AdLoadFailedNotifier(ad, error))
    }
}
