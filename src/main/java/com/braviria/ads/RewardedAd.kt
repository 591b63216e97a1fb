/*
 * Rewarded ad with a show listener; loading starts through the static load below.
 */
package com.braviria.ads

import com.braviria.internal.RewardedAdImpl
import kotlin.jvm.JvmStatic

public interface RewardedAd : Advertising {

    public var onAdShowListener: RewardedAdShowListener

    public companion object {
        /**
         * Java callers may omit the request, and each call creates a new RewardedAdImpl.
         */
        @JvmOverloads
        @JvmStatic
        public fun load(
            request: AdRequest? = null,
            callback: RewardedAdLoadCallback,
        ) {
            RewardedAdImpl().load(request, callback)
        }
    }
}
