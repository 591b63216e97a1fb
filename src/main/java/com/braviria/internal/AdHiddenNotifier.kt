/*
 * Callable that passes the adapter's ad to its listener's onAdHidden.
 */
package com.braviria.internal

internal class AdHiddenNotifier(
    private val holder: RewardedAdCallbackAdapter
) : () -> Unit {
    override fun invoke() {
        holder.listener.onAdHidden(holder.ad)
    }
}
