/*
 * Reads the events retry timeout from remote config, or returns null when the key is absent.
 */
package com.braviria.internal

internal class EventsRetryTimeoutProvider(val config: RemoteConfig) : () -> Long? {
    override fun invoke(): Long? =
        if (config.json.has("eventsRetryTimeout")) {
            // A present but non-numeric value yields 0 from optLong, not null.
            config.json.optLong("eventsRetryTimeout")
        } else {
            null
        }
}
