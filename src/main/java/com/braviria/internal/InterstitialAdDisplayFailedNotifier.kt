/*
 * Callback task that tells the adapter's listener that the adapter's ad couldn't be displayed,
 * passing the stored error.
 */
package com.braviria.internal

import com.braviria.ads.AptError

internal class InterstitialAdDisplayFailedNotifier(
    private val callback: InterstitialAdListenerAdapter,
    private val error: AptError,
): () -> Unit {
    override fun invoke() {
        callback.listener.onAdDisplayFailed(callback.ad, error)
    }
}
