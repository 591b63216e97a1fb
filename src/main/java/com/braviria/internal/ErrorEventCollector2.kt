/*
 * Forwards each event downstream wrapped as an ErrorAdEvent; inputs must be NativeErrorEvent or
 * the cast throws.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/** @see FilteringFlowCollector */
internal class ErrorEventCollector2(private val downstream: FlowCollector<AdEvent>) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        downstream.emit(ErrorAdEvent(value as NativeErrorEvent))
    }
}
