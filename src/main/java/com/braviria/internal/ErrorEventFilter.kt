package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters Event emissions so only [NativeErrorEvent] with specific logging code are propagated.
 */
internal class ErrorEventFilter(
    private val collector: FlowCollector<Event>,
) : FlowCollector<Event> {

    /**
     * Anything else is dropped silently. This includes NativeErrorEvent with other flags.
     */
    override suspend fun emit(value: Event) {
        if (value is NativeErrorEvent && value.flags == BitFlag.BIT_4) {
            collector.emit(value)
        }
    }
}
