/*
 * Supplies a fixed log message for banner load failures, ending in a cause label.
 */
package com.braviria.internal

internal object BannerLoadFailureMessage : () -> String {
    override fun invoke(): String = "ApttimismBannerView onBannerLoaded failed, cause: "
}
