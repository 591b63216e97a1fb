package com.braviria.internal

internal class HttpErrorReference(private val tracker: EventTracker) : (ServerMessage, ApiException) -> Unit {
    /**
     * Passes both arguments unchanged to the tracker's HTTP error handler.
     */
    override fun invoke(p0: ServerMessage, p1: ApiException) {
        tracker.reportFailure(p0, p1)
    }
}
