/*
 * Packs a bid's id and its reward and OMID flags into a Bundle for AdsFragment, and keeps the
 * status-bar flag apart in a ParcelableFlag.
 */
package com.braviria.internal

import android.os.Bundle

internal class BidBundle(
    bidId: String,
    withReward: Boolean,
    showStatusBar: Boolean,
    withOmid: Boolean,
) {
    val args = Bundle()
    val params = ParcelableFlag().apply { this.flag = showStatusBar }
    val target: Class<*> = AdsFragment::class.java

    init {
        args.putString("bid_id", bidId)
        args.putBoolean("with_reward", withReward)
        args.putBoolean("with_omid", withOmid)
    }
}
