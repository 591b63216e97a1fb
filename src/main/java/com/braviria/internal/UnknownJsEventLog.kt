/*
 * Lazily builds the log message for an unknown JS event, using the event's string form.
 */
package com.braviria.internal

internal class UnknownJsEventLog(
	private val event: Event,
) : () -> String {

	override fun invoke() = "ApttimismBannerView Unknown JS event: $event"
}
