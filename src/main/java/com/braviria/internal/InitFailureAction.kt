package com.braviria.internal

import com.braviria.ads.AdLoadCallback
import com.braviria.ads.AptError

/**
 * Tells the load callback that the SDK was not initialized.
 */
internal class InitFailureAction(private val callback: AdLoadCallback<*>, private val error: AptError) : () -> Unit {
    override fun invoke() {
        callback.onAdLoadFailed(error)
    }
}
