/*
 * Forwards an event only when it is NATIVE and its exact class is listed in the bridge's
 * adClasses; other events are dropped.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

internal class JsBridgeEventFilter(
    private val downstream: FlowCollector<Event>,
    private val bridge: BraviriaJsBridge,
) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        if (value.source == EventSource.NATIVE && value::class in bridge.adClasses) {
            downstream.emit(value)
        }
    }
}
