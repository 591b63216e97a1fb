/*
 * Reads prefetchFileRequestRetries from the remote config JSON, or returns null when the key is
 * absent.
 */
package com.braviria.internal

internal class PrefetchRetriesGetter(private val config: RemoteConfig) : Function0<Int?> {

    override fun invoke(): Int? {
        return if (config.json.has("prefetchFileRequestRetries")) {
            // optInt gives 0 for a non-numeric value.
            config.json.optInt("prefetchFileRequestRetries")
        } else {
            null
        }
    }
}
