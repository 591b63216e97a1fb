/*
 * Supplies the fixed message prefix for a failed banner view destroy.
 */
package com.braviria.internal

internal object BannerDestroyMessage : () -> String {
    override fun invoke(): String = "ApttimismBannerView destroy failed, cause: "
}
