/*
 * Returns the holder's current banner view, or null once it is collected or cleared.
 */
package com.braviria.internal

import com.braviria.ads.BraviriaBannerView

internal class BannerViewGetter(private val owner: BannerAdViewHolder) : () -> BraviriaBannerView? {
    override fun invoke(): BraviriaBannerView? = owner.viewRef.get()
}
