package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

/** Collects the remote config flow for the debug-log switches ([ConfigFlowCollector]). */
internal class StartupJob(private val components: BraviriaSdk) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConfigFlowCollector(components).collect()
    }
}
