/*
 * Passes downstream only NativeErrorEvents whose flags equal BitFlag.BIT_2; every other event is
 * dropped without a trace.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

internal class AdErrorEventFilter(private val downstream: FlowCollector<Event>) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        if (value is NativeErrorEvent && value.flags == BitFlag.BIT_2) {
            downstream.emit(value)
        }
    }
}
