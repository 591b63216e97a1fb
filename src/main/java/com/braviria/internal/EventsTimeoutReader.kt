/*
 * Reads the events timeout from the remote config JSON. The has check returns null for a missing
 * key instead of optLong's default of zero.
 */
package com.braviria.internal

internal class EventsTimeoutReader(
    private val settings: RemoteConfig,
) : () -> Long? {

    override fun invoke(): Long? {
        return if (settings.json.has(eventsTimeoutKey)) {
            settings.json.optLong(eventsTimeoutKey)
        } else null
    }

    companion object {
        const val eventsTimeoutKey = "eventsTimeout"
    }
}
