/*
 * Copies each present field of an optional AdRequest into the post params under server-side key
 * names such as adPlacement and idAuction; a null request adds nothing.
 */
package com.braviria.internal

import com.braviria.ads.AdRequest
import com.braviria.internal.utils.auctionId
import com.braviria.internal.utils.bidExpirationMillis
import com.braviria.internal.utils.bidResponse
import com.braviria.internal.utils.height
import com.braviria.internal.utils.instanceName
import com.braviria.internal.utils.isHardwareAccelerated
import com.braviria.internal.utils.placement
import com.braviria.internal.utils.width

internal class AdRequestParamsBuilder(private val request: AdRequest?) : (RequestParams) -> Unit {
    override fun invoke(params: RequestParams) {
        // Each entry is written only when its value is non-null, so an absent field leaves no key
        // rather than a null one.
        request?.width?.let { params.postParams["width"] = it }
        request?.height?.let { params.postParams["height"] = it }
        request?.placement?.let { params.postParams["adPlacement"] = it }
        request?.instanceName?.let { params.postParams["instanceName"] = it }
        request?.auctionId?.let { params.postParams["idAuction"] = it }
        request?.bidExpirationMillis?.let { params.postParams["bidExpirationMillis"] = it }
        request?.isHardwareAccelerated?.let { params.postParams["deviceAppHardwareAcceleration"] = it }
        // The ad unit id and bid response are also dropped when empty, so an empty string never
        // reaches the server.
        request?.adUnitId?.takeIf { it.isNotEmpty() }?.let { params.postParams["idAdUnit"] = it }
        request?.bidResponse?.takeIf { it.isNotEmpty() }?.let { params.postParams["bidResponse"] = it }
    }
}
