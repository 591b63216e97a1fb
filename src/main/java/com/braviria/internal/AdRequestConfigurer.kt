package com.braviria.internal

import com.braviria.ads.AdRequest
import com.braviria.internal.utils.height
import com.braviria.internal.utils.width

/**
 * Fills an AdRequest.Builder with the banner's ad unit, size and extra data.
 */
internal class AdRequestConfigurer(
    private val adUnitConfig: BannerView,
    private val extras: Map<String, Any>?,
) : (AdRequest.Builder) -> Unit {

    override fun invoke(builder: AdRequest.Builder) {
        builder.adUnitId = adUnitConfig.adUnitId
        builder.width = adUnitConfig.adSize.width
        builder.height = adUnitConfig.adSize.height
        // Extras are added last and overwrite matching keys; null extras add nothing.
        extras?.run { builder.additionalData.putAll(extras) }
    }
}
