package com.braviria.internal

import com.braviria.ads.AdRequest
import com.braviria.internal.utils.setHeight
import com.braviria.internal.utils.setWidth

/**
 * Fills an AdRequest.Builder with the banner's ad unit, size and extra data.
 */
internal class AdRequestConfigurer(
    private val adUnitConfig: BannerView,
    private val extras: Map<String, Any>?,
) : (AdRequest.Builder) -> Unit {

    override fun invoke(builder: AdRequest.Builder) {
        builder.setAdUnitId(adUnitConfig.adUnitId)
        builder.setWidth(adUnitConfig.adSize.width)
        builder.setHeight(adUnitConfig.adSize.height)
        // Extras are added last and overwrite matching keys; null extras add nothing.
        extras?.run { builder.additionalData.putAll(extras) }
    }
}
