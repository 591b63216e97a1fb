/*
 * Supplies the fixed log prefix for a failed banner web view destroy.
 */
package com.braviria.internal

internal object BannerDestroyFailureLog : () -> String {
    override fun invoke(): String = "ApttimismBannerView destroying webView failed, cause: "
}
