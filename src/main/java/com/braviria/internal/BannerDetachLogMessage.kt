/*
 * Message supplier naming a banner view's detach event, tagged with its hashCode.
 */
package com.braviria.internal

internal class BannerDetachLogMessage (
    val bannerView: BannerView,
) : Function0<Any> {

    override fun invoke() = "ApttimismBannerView onDetachedFromWindow(): ${bannerView.hashCode()}"
}
