package com.braviria.internal

/**
 * Why a loaded ad was lost; [code] replaces `[LOSS_REASON]` in the ad's loss URLs.
 */
internal enum class LossReason(val code: Int) {
    SKIP_SHOWING(1),
    CACHE_ERROR(2),
}
