/*
 * Coroutine job that collects the sending queue's failure flow through a FilteringCollector into
 * an EventTrackerCollector, which reports ApiException failures to the owning tracker.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

internal class FailedMessageFlowJob(private val owner: EventTracker) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        @Suppress("UNCHECKED_CAST")
        val sharedFlow = owner.sendingQueue.failureFlow as SharedFlow<Pair<ServerMessage, Any?>>
        val filterAbleCollector = FilteringCollector(EventTrackerCollector(owner))
        // Collecting a SharedFlow never completes normally, so run suspends until its coroutine is
        // cancelled.
        sharedFlow.collect(filterAbleCollector)
    }
}
