/*
 * Lazily builds a log message pairing a tracked server message with its API error.
 */
package com.braviria.internal

internal class TrackedNetworkErrorMessage(
    private val event: ServerMessage,
    private val error: ApiException
) : () -> String {

    override fun invoke(): String =
        "EventTracker, tracked network error - message: $event; error: $error"
}
