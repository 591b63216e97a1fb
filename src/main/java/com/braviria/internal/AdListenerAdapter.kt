package com.braviria.internal

import com.braviria.ads.AptError
import com.braviria.ads.BannerAdListener
import com.braviria.ads.BraviriaBannerView

/**
 * The banner's AdLifecycleListener: turns the holder's result codes into [listener] calls, each
 * posted to the main thread with the banner view [bannerView] still returns; once that view is
 * gone nothing is reported.
 */
class AdListenerAdapter(
    private val bannerView: () -> BraviriaBannerView?,
    val listener: BannerAdListener,
) : AdLifecycleListener {

    /**
     * Code 0: the banner became visible enough.
     */
    override fun onLoaded() {
        val view = bannerView() ?: return
        MainThread.runOnMainThread(BannerAdDisplayedNotifier(this, view))
    }

    override fun onError(error: AptError) {
        val view = bannerView() ?: return
        MainThread.runOnMainThread(AdDisplayFailedAction(this, view, error))
    }

    override fun onClicked() {
        val view = bannerView() ?: return
        MainThread.runOnMainThread(BannerClickedCallback(this, view))
    }

    /**
     * Code 8: a link was opened outside the app.
     */
    override fun onExpired() {
        val view = bannerView() ?: return
        MainThread.runOnMainThread(BannerLeftApplicationCallback(this, view))
    }

    override fun onClosed() {
        val view = bannerView() ?: return
        MainThread.runOnMainThread(BannerAdHiddenAction(this, view))
    }

    /**
     * Banners have no dismiss, show, reward or ready callbacks.
     */
    override fun onDismissed() {
    }

    override fun onShown() {
    }

    override fun onRewarded() {
    }

    override fun onReady() {
    }
}
