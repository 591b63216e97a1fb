/*
 * Returns eventsMaxRetries from remote config, null if absent, 0 if not numeric.
 */
package com.braviria.internal

internal class MaxRetriesReader(private val config: RemoteConfig) : () -> Int? {
    override fun invoke() =
        if (!config.json.has("eventsMaxRetries")) null else config.json.optInt("eventsMaxRetries")
}
