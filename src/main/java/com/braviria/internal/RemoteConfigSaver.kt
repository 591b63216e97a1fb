package com.braviria.internal

import org.json.JSONObject

internal class RemoteConfigSaver(
    private val config: RemoteConfig,
    private val prefsSource: PrefsHolder,
) {

    /**
     * Failures are reported, never thrown to the caller.
     */
    suspend fun save() {
        try {
            // A copy, so the config in use keeps its host and prefix. The stored JSON never contains
            // these two keys.
            val remoteConfigJson = JSONObject(config.json.toString())
            remoteConfigJson.remove("apiHost")
            remoteConfigJson.remove("apiUrlPrefix")
            prefsSource
                .prefs
                .value
                .edit()
                .putString("remote_config", remoteConfigJson.toString())
                .apply()
        } catch (ex: Exception) {
            ErrorReporter.CORE.report(ex, SaveFailedMessage)
        }
    }

}
