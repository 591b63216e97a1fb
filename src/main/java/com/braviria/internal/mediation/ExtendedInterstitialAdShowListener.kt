package com.braviria.internal.mediation

import com.braviria.InternalAPI
import com.braviria.ads.InterstitialAdShowListener

/**
 * A class that listens to interstitial ad shows which used for mediation.
 */
@InternalAPI
abstract class ExtendedInterstitialAdShowListener : InterstitialAdShowListener() {

    /**
     * Called when ad show is succeeded.
     */
    abstract fun onAdShowSucceeded()


    /**
     * Called when ad has started.
     */
    abstract fun onAdStarted()


    /**
     * Called when ad has been ended.
     */
    abstract fun onAdEnded()

}
