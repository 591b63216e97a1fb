package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

/**
 * The first start-up task [BraviriaSdk.initialize] launches: the [StartupCoroutine] pass (remote
 * config, install event, leftover ads, prefetch, event tracking, config and lifecycle collection).
 */
internal class StartupTask(private val sdk: BraviriaSdk) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        StartupCoroutine(sdk).start(scope)
    }
}
