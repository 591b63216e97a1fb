/*
 * Builds an error_ad_view analytics event from a bid, an ad error and optional extras, then sends
 * it through the ads manager's event tracker.
 */
package com.braviria.internal

import com.braviria.ads.AptError

internal class ErrorAdViewReporter(
    private val bid: AdInfo,
    private val error: AptError,
    private val extras: AdExtras?,
    private val adsManager: AdsManager,
) {
    fun report() {
        val idBid = bid.idBid
        val errorCode = error.code
        val errorReason = error.message
        // Only a DetailedError supplies a url; any other error gives null here.
        val url = (error as? DetailedError)?.detail

        // The url and bid payload replace those in the given extras, so only the other extras
        // fields, such as hardware acceleration, pass through.
        val adExtras = extras?.copy(url = url, serverPayload = bid.serverPayload)
            ?: AdExtras(url = url, serverPayload = bid.serverPayload)
        val params = mutableMapOf<String, Any>(
            "idBid" to idBid,
            "errorCode" to errorCode,
            "errorReason" to errorReason,
        )
        adExtras.isHardwareAccelerated?.let {
            params["deviceAppHardwareAcceleration"] = it
        }
        adExtras.serverPayload?.let {
            params["serverPayload"] = AndroidUtils.jsonToMap(it)
        }
        adExtras.url?.let {
            params["url"] = it
        }

        adsManager.eventTracker.track(AnalyticsEvent("error_ad_view", params))
    }
}
