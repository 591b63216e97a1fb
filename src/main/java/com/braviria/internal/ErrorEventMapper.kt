package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps error events for the downstream collector.
 */
internal class ErrorEventMapper(private val collector: FlowCollector<ErrorAdEvent>) :
    FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        // Only NativeErrorEvent values are expected; any other event fails the cast.
        collector.emit(ErrorAdEvent(value as NativeErrorEvent))
    }
}
