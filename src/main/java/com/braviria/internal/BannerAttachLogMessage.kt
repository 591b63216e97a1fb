/*
 * Lazily produces a window-attach log line identifying the banner container by its hash code.
 */
package com.braviria.internal

internal class BannerAttachLogMessage(private val view: AdBannerContainer) : () -> String {

    override fun invoke() = "ApttimismBannerView onAttachedToWindow(): ${view.hashCode()}"
}
