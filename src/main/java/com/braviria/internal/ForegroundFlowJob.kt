package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the application's foreground and background states ([AppLifecycleEvents]) with a
 * [LifecycleStateCollector]: session start and save, event queue thread and sending pauses.
 */
internal class ForegroundFlowJob(private val components: BraviriaSdk) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLifecycleEvents.foregroundFlow.collect(LifecycleStateCollector(components))
    }
}
