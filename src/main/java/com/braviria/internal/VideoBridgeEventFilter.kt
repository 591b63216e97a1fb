package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters native events from collector.
 *
 * @property downstream The downstream collector to emit native events to.
 * @property bridge The VideoWebBridge instance used to filter events.
 */
internal class VideoBridgeEventFilter(
    private val downstream: FlowCollector<Event>,
    private val bridge: VideoWebBridge,
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        // Matches the exact runtime class, so subclasses pass only if listed themselves.
        // JS-sourced events are always dropped.
        if (value.source == EventSource.NATIVE && value::class in bridge.eventClasses) {
            downstream.emit(value)
        }
    }
}
