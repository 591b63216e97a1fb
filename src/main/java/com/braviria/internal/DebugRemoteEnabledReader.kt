/*
 * Reads the debugRemoteEnabled remote-config flag, where null means the key is missing rather than
 * false.
 */
package com.braviria.internal

internal class DebugRemoteEnabledReader(private val config: RemoteConfig) : () -> Boolean? {
    override fun invoke() = if (config.json.has("debugRemoteEnabled")) {
        config.json.optBoolean("debugRemoteEnabled")
    } else {
        null
    }
}
