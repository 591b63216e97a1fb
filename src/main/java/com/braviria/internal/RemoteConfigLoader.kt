/*
 * Loads the remote config JSON saved in preferences, removes apiHost and apiUrlPrefix from it, and
 * wraps the rest in RemoteConfig.
 */
package com.braviria.internal

import org.json.JSONObject

internal class RemoteConfigLoader(private val prefs: PrefsHolder) {

    suspend fun load(): RemoteConfig? {
        val configString = prefs.prefs.value.getString("remote_config", null)
        // A missing or empty string is reported and yields null.
        if (configString.isNullOrEmpty()) {
            SdkLogger.CORE.report(MissingRemoteConfigMessage)
            return null
        }

        return try {
            JSONObject(configString).apply {
                remove("apiHost")
                remove("apiUrlPrefix")
            }.let(::RemoteConfig)
        } catch (e: Exception) {
            // Malformed JSON is reported with its exception and yields null instead of
            // propagating.
            SdkLogger.CORE.report(e, ParseErrorMessage)
            null
        }
    }
}
