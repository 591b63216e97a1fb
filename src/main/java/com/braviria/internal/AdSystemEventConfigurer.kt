/*
 * Wraps a request-parameter block so that, after the block runs, the ad system id and the ad type
 * value are added to the POST params.
 */
package com.braviria.internal

import com.braviria.internal.ads.AdSystem

/**
 * Decorates [block] with [adSystem] and [adType] fields after delegating.
 */
internal class AdSystemEventConfigurer(
    private val block: (RequestParams) -> Unit,
    private val adSystem: AdSystem,
    private val adType: AdType,
) : (RequestParams) -> Unit {
    override operator fun invoke(params: RequestParams) {
        // The wrapped block runs first, so both puts below come after whatever it wrote.
        block(params)

        params.postParams.put("idAdSystem", adSystem.id)
        params.postParams.put("adType", adType.value)
    }
}
