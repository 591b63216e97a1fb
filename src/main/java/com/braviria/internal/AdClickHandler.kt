/*
 * Forwards an ad click to the adapter's listener, passing its wrapped ad.
 */
package com.braviria.internal

internal class AdClickHandler(
    private val ad: RewardedAdCallbackAdapter,
) : () -> Unit {
    override fun invoke() {
        ad.listener.onAdClicked(
            ad.ad,
        )
    }
}
