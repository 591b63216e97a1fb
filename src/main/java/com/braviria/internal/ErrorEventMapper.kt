package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps error events for the downstream collector.
 */
internal class ErrorEventMapper(private val collector: FlowCollector<ErrorEvent2>) :
    FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        // Only NativeErrorEvent values are expected; any other event fails the cast.
        collector.emit(ErrorEvent2(value as NativeErrorEvent))
    }
}
