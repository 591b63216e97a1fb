/*
 * Bundles the config, request sender and preferences with a coroutine scope running on
 * MainThread.ioLazy's context and a shared flow of config updates.
 */
package com.braviria.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ConfigManager(
    val config: ConfigResolver,
    val restClient: AdRequestSender,
    val storage: PrefsHolder
) : CoroutineScope {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() +
        CoroutineName("ConfigManager") + MainThread.ioLazy.value
    /**
     * Replays the latest config to new collectors and buffers up to five more emissions.
     */
    val configUpdates = MutableSharedFlow<ConfigResolver>(1, 5)
    val configFlow = configUpdates.asSharedFlow()

    /** The same flow, as the mediation adapter collects it. */
    val flow get() = configFlow
}
