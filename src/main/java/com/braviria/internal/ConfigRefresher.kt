/*
 * Refreshes the advertising config as a suspending function of a coroutine scope. It loads any
 * stored remote config on the compute dispatcher and publishes it, then requests the "config"
 * action from the server, parses the JSON, saves the result and publishes again. On any exception
 * it logs, and it publishes the current config only when the flow has nothing in its replay cache
 * yet.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class ConfigRefresher(
    private val holder: ConfigManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        try {
            withContext(MainThread.compute) {
                RemoteConfigLoader(holder.storage).load()
            }?.apply {
                holder.config.remoteConfig = this
                holder.configUpdates.emit(holder.config)
            }
            // Build the request for the "config" action with the default setup
            val messageBuilder = RequestParams()
            ActionRequestBuilder({}, "config").invoke(messageBuilder)
            holder.restClient.send(
                ServerMessage(messageBuilder),
                RequestConfigurer
            ).parseJson().let(::RemoteConfig).also { remoteConfig ->
                holder.config.remoteConfig = remoteConfig
                withContext(MainThread.compute) {
                    RemoteConfigSaver(
                        remoteConfig,
                        holder.storage
                    ).save()
                }
                holder.configUpdates.emit(holder.config)
            }
        } catch (e: Exception) {
            Logger2.CORE.log(e) { "Failed to refresh advertising config" }
            if (holder.configUpdates.replayCache.isEmpty()) {
                holder.configUpdates.emit(holder.config)
            }
        }
    }
}
