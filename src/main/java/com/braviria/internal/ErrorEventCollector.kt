/*
 * Wraps each collected event as an ErrorAdEvent for the bridge. Any event that is not a
 * NativeErrorEvent throws ClassCastException.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards error [Event]s to [eventSink].
 */
internal class ErrorEventCollector(
    private val eventSink: VideoWebBridge
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        eventSink.sendEvent(ErrorAdEvent(value as NativeErrorEvent))
    }
}
