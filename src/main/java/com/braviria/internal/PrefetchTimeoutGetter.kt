/*
 * Reads prefetchFileRequestTimeout from the remote config JSON, or returns null when the key is
 * absent.
 */
package com.braviria.internal

internal class PrefetchTimeoutGetter(private val config: RemoteConfig) : Function0<Long?> {

    override fun invoke(): Long? {
        return if (config.json.has("prefetchFileRequestTimeout")) {
            // optLong gives 0 for a non-numeric value.
            config.json.optLong("prefetchFileRequestTimeout")
        } else {
            null
        }
    }
}
