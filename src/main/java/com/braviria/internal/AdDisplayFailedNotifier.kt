package com.braviria.internal

import com.braviria.ads.AptError

/**
 * Notifies the ad display failure.
 *
 * @property holder callback adapter
 * @property error error to notify about
 */
internal class AdDisplayFailedNotifier(
    private val holder: RewardedAdCallbackAdapter,
    private val error: AptError
) : () -> Unit {
    /**
     * Passes the captured error to the listener together with the holder's ad.
     */
    override fun invoke() {
        holder.listener.onAdDisplayFailed(holder.ad, error)
    }
}
