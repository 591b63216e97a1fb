/*
 * Forwards a failed server message and its API error to the tracker's failure report.
 */
package com.braviria.internal

internal class HttpErrorReference(private val tracker: EventTracker) : (ServerMessage, ApiException) -> Unit {
    override fun invoke(message: ServerMessage, error: ApiException) {
        tracker.reportFailure(message, error)
    }
}
