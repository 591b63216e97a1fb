package com.braviria.internal

import kotlinx.coroutines.flow.SharedFlow

internal class StateFlowCollectorJob(private val owner: EventTracker) {

    suspend fun run() {
        // The cast throws if the current value is not a SharedFlow. Collecting a SharedFlow never
        // completes normally.
        val sharedFlow = owner.sendingQueue.events.value as SharedFlow<*>
        val filterAbleCollector = FilterableCollector(EventTrackerCollector(owner))
        sharedFlow.collect(filterAbleCollector)
    }
}
