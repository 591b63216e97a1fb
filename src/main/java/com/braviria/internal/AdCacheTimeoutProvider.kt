package com.braviria.internal

/**
 * Provides ad cache timeout value from remote configuration.
 *
 * @param config The remote configuration object.
 * @return The ad cache timeout value, or null if not available.
 */
internal class AdCacheTimeoutProvider(private val config: RemoteConfig) : () -> Long? {
    override fun invoke(): Long? {
        // has() keeps a missing key (null) apart from optLong's fallback of 0.
        return if (config.json.has("adCacheFileRequestTimeout")) {
            config.json.optLong("adCacheFileRequestTimeout")
        } else {
            null
        }
    }
}
