/*
 * Records an ad view: it sends an "ad_view" analytics event keyed by the bid id, then creates an
 * empty "ads_start_signal" marker file in that bid's folder under the ads directory. It logs
 * whether the file was created, or logs the error if creating it failed.
 */
package com.braviria.internal

import java.io.File

internal class AdStartSignalTask(
  val adData: AdInfo,
  val bidDetails: AdExtras?,
  val eventTracker: AdsManager
) {
  fun run() {
    val idBid = adData.idBid
    // The copy takes the ad's server payload, replacing the one in the extras. When bidDetails is
    // null, the event carries only the bid id.
    val extras = bidDetails?.copy(serverPayload = adData.serverPayload)
    eventTracker.eventTracker.track(
      AnalyticsEvent(
        name = "ad_view",
        params = mutableMapOf<String, Any>("idBid" to idBid).apply {
          extras?.let { request ->
            request.isHardwareAccelerated?.let { value ->
              put("deviceAppHardwareAcceleration", value)
            }
            request.serverPayload?.let { value ->
              put("serverPayload", AndroidUtils.jsonToMap(value))
            }
          }
        }
      )
    )

    try {
      File(
        AdsManager.getAdsDir(eventTracker),
        idBid
      ).run {
        File(this, "ads_start_signal").createNewFile()
      }.also { result ->
        ErrorReporter.ADS.log(
          AdStartSignalCreatedMessage(idBid, result)
        )
      }
    } catch (e: Exception) {
      ErrorReporter.ADS.logError(
        t = e,
        message = AdStartSignalFailureMessage(idBid)
      )
    }
  }
}
