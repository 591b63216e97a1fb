/*
 * Reads a remote-config flag, returning null when the key is absent so callers can tell "unset"
 * from false.
 */
package com.braviria.internal

internal class BackgroundUrlErrorsEnabledReader(
    private val config: RemoteConfig
) : () -> Boolean? {
    override fun invoke() = if (config.json.has("eventsBackgroundUrlErrorsEnabled")) {
        config.json.optBoolean("eventsBackgroundUrlErrorsEnabled")
    } else {
        null
    }
}
