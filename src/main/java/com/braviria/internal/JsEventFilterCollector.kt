/*
 * Passes to the downstream collector only events whose source is JS and silently drops all others.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

internal class JsEventFilterCollector(private val downstream: FlowCollector<*>) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        if (value.source == EventSource.JS) {
            (downstream as FlowCollector<Event>).emit(value)
        }
    }
}
