/*
 * Returns eventsIsViewEnabled from remote config, null if absent, false if not boolean.
 */
package com.braviria.internal

internal class ViewEnabledReader(private val config: RemoteConfig) : () -> Boolean? {
    override fun invoke() =
        if (!config.json.has("eventsIsViewEnabled")) null else config.json.optBoolean("eventsIsViewEnabled")
}
