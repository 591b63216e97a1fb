/*
 * Builds an orientation detector for the banner that notifies BannerOrientationListener on change.
 */
package com.braviria.internal

internal class BannerOrientationDetectorFactory(private val bannerView: BannerView) : Function0<OrientationDetector> {
    override fun invoke(): OrientationDetector {
        return OrientationDetector(
            bannerView.context,
            BannerOrientationListener(bannerView)
        )
    }
}
