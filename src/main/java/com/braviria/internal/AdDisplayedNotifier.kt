/*
 * Forwards an ad-displayed callback to the adapter's listener, passing the adapter's current ad.
 */
package com.braviria.internal

internal class AdDisplayedNotifier(private val adHolder: RewardedAdCallbackAdapter) : Function0<Unit> {
    override fun invoke() = adHolder.listener.onAdDisplayed(adHolder.ad)
}
