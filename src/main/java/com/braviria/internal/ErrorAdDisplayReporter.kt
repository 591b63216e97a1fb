/*
 * Reports a failed ad display to the controller's event tracker as an error_ad_display event
 * carrying the bid ID, error code and error message.
 */
package com.braviria.internal

import com.braviria.ads.AptError

internal class ErrorAdDisplayReporter(
    private val controller: AdsManager,
    private val bidId: String,
    private val error: AptError,
    private val details: AdExtras?
) {
    suspend operator fun invoke() {
        controller.eventTracker.track(
            AnalyticsEvent(
                "error_ad_display",
                mutableMapOf<String, Any?>(
                    "idBid" to bidId,
                    "errorCode" to error.code,
                    "errorReason" to error.message
                ).apply {
                    // Each detail goes into the map only when it is non-null, so absent fields are
                    // left out rather than stored as null; the server payload is first converted
                    // to a map by AndroidUtils.jsonToMap.
                    details?.also { nonNullDetails ->
                        nonNullDetails.isHardwareAccelerated?.let { put("deviceAppHardwareAcceleration", it) }
                        nonNullDetails.serverPayload?.let { put("serverPayload", AndroidUtils.jsonToMap(it)) }
                        nonNullDetails.url?.let { put("url", it) }
                    }
                }
            )
        )
    }
}
