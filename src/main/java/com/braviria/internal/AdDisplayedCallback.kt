/*
 * Shows a displayed ad by passing the adapter's ad to its listener's onAdDisplayed.
 */
package com.braviria.internal

internal class AdDisplayedCallback(private val adReference: InterstitialAdListenerAdapter) :
    Function0<Unit> {
    override operator fun invoke() {
        adReference.listener.onAdDisplayed(adReference.ad)
    }
}
