/*
 * Reads the timeout for the events template becoming ready, or returns null when the key is
 * absent.
 */
package com.braviria.internal

internal class EventsTemplateTimeoutProvider(val config: RemoteConfig) : () -> Long?  {
    override fun invoke(): Long? =
        if (config.json.has("eventsTemplateReadyTimeout")) {
            // A present but non-numeric value yields 0 here, which differs from the null returned
            // for a missing key.
            config.json.optLong("eventsTemplateReadyTimeout")
        } else {
            null
        }
}
