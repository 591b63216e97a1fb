package com.braviria.internal

import kotlinx.coroutines.withContext

internal class ConfigRefresher(
    private val holder: ConfigManager
) {
    suspend fun refresh() {
        try {
            // A stored config, if one exists, is published before the network call, so collectors
            // get a value early.
            withContext(MainThread.compute) {
                RemoteConfigLoader(holder.storage).run()
            }?.apply {
                holder.config.remoteConfig = this
                holder.configUpdates.emit(holder.config)
            }
            // Build the request for the "config" action with the default setup
            val action = "config"
            val messageBuilder = MessageBuilder()
            ActionMessageSetup(DefaultMessageSetup.instance, action).invoke(messageBuilder)
            // The server config replaces the stored one, is saved, then emitted again.
            holder.restClient.send(
                ServerMessage(messageBuilder),
                RequestConfigurer.instance
            ).toConfig().remoteConfig.also { remoteConfig ->
                holder.config.remoteConfig = remoteConfig
                withContext(MainThread.compute) {
                    RemoteConfigSaver(
                        remoteConfig,
                        holder.storage
                    ).run()
                }
                holder.configUpdates.emit(holder.config)
            }
        } catch (e: Exception) {
            Logger2.CORE.log(e) { "Failed to refresh advertising config" }
            // On failure, emit only if nothing has been emitted yet, so collectors still receive a
            // config.
            if (holder.configUpdates.replayCache.isEmpty()) {
                holder.configUpdates.emit(holder.config)
            }
        }
    }
}
