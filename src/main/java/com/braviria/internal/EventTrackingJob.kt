/*
 * Sends one analytics event through the source's event tracker when run.
 */
package com.braviria.internal

internal class EventTrackingJob(
    private val source: AssetAdsSource,
    private val event: AnalyticsEvent
) {
    fun run() {
        source.eventTracker.track(event)
    }
}
