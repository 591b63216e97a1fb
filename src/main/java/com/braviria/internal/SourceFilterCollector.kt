package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards only events whose source is JS to the downstream collector.
 */
internal class SourceFilterCollector(
    private val downstream: FlowCollector<Event>,
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        // Events from any other source are dropped silently and never reach downstream.
        if (value.source == EventSource.JS) {
            downstream.emit(value)
        }
    }
}
