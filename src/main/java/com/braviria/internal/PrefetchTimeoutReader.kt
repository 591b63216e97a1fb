/*
 * Reads prefetchTimeout from the remote config JSON, giving null when the key is absent.
 */
package com.braviria.internal

internal class PrefetchTimeoutReader(private val remoteConfig: RemoteConfig) : () -> Long? {
    override fun invoke(): Long? = with(remoteConfig) {
        json.takeIf { it.has("prefetchTimeout") }?.optLong("prefetchTimeout")
    }
}
