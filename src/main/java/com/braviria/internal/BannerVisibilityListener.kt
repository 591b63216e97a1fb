/*
 * Handles visibility changes of a banner view as a function of the view and a visibility flag.
 * When the banner becomes visible, it marks the banner initialized, resumes its web view,
 * registers the view model with safe-inset bounds, sends the show callback with a
 * hardware-acceleration flag, and then emits a view event. When the banner is hidden, it only
 * logs.
 */
package com.braviria.internal

import android.os.Bundle
import android.view.View
import java.lang.ref.WeakReference

internal class BannerVisibilityListener(
    private val banner: BannerView
) : (View, Boolean) -> Unit {
    override fun invoke(
        view: View,
        visible: Boolean
    ) {
        if (visible) {
            Logger2.ADS.log { "BannerView is visible" }
            banner.isInitialized = true
            val webView = banner.webView

            // This is null when the banner has no web view, and the bundle then reports false.
            val isHardwareConfigEnabled = webView?.isHardwareAccelerated

            Logger2.ADS.log {
                "Hardware layer enabled: ${isHardwareConfigEnabled ?: "no webView"}"
            }

            banner.webView?.onResume()

            @Suppress("NAME_SHADOWING")
            banner.adViewModel?.also { model ->
                model.isViewRegistered = true
                model.bounds = AndroidUtils.getSafeInsets(banner)
            }

            val adHolder = banner.advertising
            val bannerView = banner.root
            val result = Bundle().apply {
                putBoolean("hardware_accelerated",
                    (isHardwareConfigEnabled ?: false))
            }
            // Keep track of the banner the callback reports for, then notify the receiver
            if (adHolder.viewRef.get() != bannerView) {
                // The weak reference is replaced only when it points at a different root, so an
                // unchanged banner keeps its current reference.
                adHolder.viewRef = WeakReference(bannerView)
            }
            adHolder.showCallback.send(0, result)

            // This event is emitted only after the show callback has been sent.
            @Suppress("NAME_SHADOWING")
            banner.adViewModel?.also { model ->
                model.emit(NativeAdViewEvent())
            }
        } else {
            Logger2.ADS.log { "BannerView is hidden" }
        }
    }
}
