/*
 * Wraps a flow collector and passes on only events for which the predicate returns true; other
 * events are dropped silently.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringFlowCollector(private val collector: FlowCollector<Event>,
                                      private val transform: (Event) -> Boolean) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        if (transform(value)) {
            collector.emit(value)
        }
    }
}
