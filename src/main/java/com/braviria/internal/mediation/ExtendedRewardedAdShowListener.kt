package com.braviria.internal.mediation

import com.braviria.InternalAPI
import com.braviria.ads.RewardedAdShowListener

/**
 * A class that listens to rewarded ad shows which used for mediation.
 */
@InternalAPI
abstract class ExtendedRewardedAdShowListener : RewardedAdShowListener() {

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
