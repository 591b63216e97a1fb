/*
 * Reads the optional debugEnabled flag from the remote config JSON, giving null when the key is
 * absent.
 */
package com.braviria.internal

internal class DebugEnabledProvider(private val config: RemoteConfig) : Function0<Boolean?> {
    override fun invoke(): Boolean? {
        return if (config.json.has("debugEnabled"))
            config.json.optBoolean("debugEnabled", false)
        else null
    }
}
