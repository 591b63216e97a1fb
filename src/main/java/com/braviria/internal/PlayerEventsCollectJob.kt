package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

internal class PlayerEventsCollectJob(
    private val source: PlayerViewModel,
    private val target: VideoWebBridge,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while events emit; each goes through VideoBridgeEventFilter wrapping the dispatch
        // collector.
        source.events
            .collect(
                VideoBridgeEventFilter(
                    EventDispatchCollector(target),
                    target,
                )
            )
    }
}
