package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the application's foreground and background states ([LifecycleWatcher2]) with a
 * [LifecycleStateCollector]: session start and save, event queue thread and sending pauses.
 */
internal class WarmupCoroutine(private val components: BraviriaSdk) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LifecycleWatcher2.foregroundFlow.collect(LifecycleStateCollector(components))
    }
}
