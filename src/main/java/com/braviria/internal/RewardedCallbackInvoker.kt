/*
 * Tells the adapter's listener that the user earned its ad's reward.
 */
package com.braviria.internal

internal class RewardedCallbackInvoker(private val holder: RewardedAdCallbackAdapter) : () -> Unit {
    override fun invoke() {
        holder.listener.onUserRewarded(holder.ad)
    }

}
