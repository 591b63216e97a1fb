package com.braviria.internal

internal class BannerLoadFailureNotifier(
    private val owner: BannerView,
) : () -> Unit {
    override fun invoke() {
        // Does nothing when no listener is set; otherwise reports a new BannerLoadError against
        // owner.root.
        BannerView.advertisingOf(owner).bannerListener?.onAdLoadFailed(owner.root, BannerLoadError())
    }
}
