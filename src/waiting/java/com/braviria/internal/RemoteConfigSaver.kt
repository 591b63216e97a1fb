package com.braviria.internal

internal class RemoteConfigSaver(
    private val config: RemoteConfig,
    private val prefsSource: PrefsHolder,
) {

    /**
     * Failures are reported, never thrown to the caller.
     */
    suspend fun save() {
        try {
            val remoteConfigJson = config.json
            // The stored JSON never contains these two keys.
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
