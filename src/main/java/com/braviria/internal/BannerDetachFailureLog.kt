/*
 * Supplies the fixed log prefix for a failed banner detach from its parent.
 */
package com.braviria.internal

internal object BannerDetachFailureLog : () -> String {
    override fun invoke(): String = "ApttimismBannerView detachFromParent failed, cause: "
}
