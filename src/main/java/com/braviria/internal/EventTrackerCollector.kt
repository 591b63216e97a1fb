package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each message the sending queue finally failed to [EventTracker.reportFailure], which
 * tracks the error events the remote config switches on.
 */
internal class EventTrackerCollector(private val tracker: EventTracker) :
    FlowCollector<Pair<ServerMessage, Any?>> {
    override suspend fun emit(value: Pair<ServerMessage, Any?>) {
        (value.second as? ApiException)?.let { tracker.reportFailure(value.first, it) }
    }
}
