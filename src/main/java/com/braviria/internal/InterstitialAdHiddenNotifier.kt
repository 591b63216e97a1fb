/*
 * Callback task that tells the adapter's listener that the adapter's ad was hidden.
 */
package com.braviria.internal

internal class InterstitialAdHiddenNotifier(
    private val callback: InterstitialAdListenerAdapter,
): () -> Unit {
    override fun invoke() {
        callback.listener.onAdHidden(callback.ad)
    }
}
