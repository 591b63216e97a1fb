/*
 * Interstitial ad with a show listener; loading starts through the static load below.
 */
package com.braviria.ads

import com.braviria.internal.InterstitialAdImpl
import kotlin.jvm.JvmStatic

public interface InterstitialAd : Advertising {

    public var onAdShowListener: InterstitialAdShowListener

    public companion object {
        /**
         * Java callers may omit the request, and each call creates a new InterstitialAdImpl.
         */
        @JvmOverloads
        @JvmStatic
        public fun load(
            request: AdRequest? = null,
            callback: InterstitialAdLoadCallback,
        ) {
            InterstitialAdImpl().load(request, callback)
        }
    }
}
