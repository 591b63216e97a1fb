/*
 * Holds a banner's state: a weak reference to the latest banner view and a listener. It forwards
 * result codes through showCallback, and release clears both listeners and the view reference.
 */
package com.braviria.internal

import com.braviria.ads.BraviriaBannerView
import com.braviria.ads.BannerAdListener
import java.lang.ref.WeakReference

internal class BannerAdViewHolder : AdController() {
    override fun getAdType(): AdType = AdType.BANNER
    var viewRef = WeakReference<BraviriaBannerView>(null)
    var bannerListener: BannerAdListener? = null

    fun sendResult(view: BraviriaBannerView, resultCode: Int) {
        // Replaces the reference only when a different view reports.
        if (viewRef.get() != view) viewRef = WeakReference(view)
        showCallback.send(resultCode, null)
    }

    override fun release() {
        super.release()
        bannerListener = null
        listener = null
        viewRef.clear()
    }
}
