package com.braviria.internal

import com.braviria.ads.AdLoadCallback
import com.braviria.ads.AptError

/**
 * Tells the load callback that the device can't load ads (no WebView).
 */
internal class LoadFailureAction(private val callback: AdLoadCallback<*>, private val error: AptError) : () -> Unit {
    override fun invoke() {
        callback.onAdLoadFailed(error)
    }
}
