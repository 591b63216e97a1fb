/*
 * Builds a log line with an analytics event's name and parameters, formatted again on each call.
 */
package com.braviria.internal

internal class EventTrackingLog(private val event: AnalyticsEvent) : () -> String {
    override fun invoke(): String = "Tracking event with name: ${event.name}, params: ${event.params}"
}
