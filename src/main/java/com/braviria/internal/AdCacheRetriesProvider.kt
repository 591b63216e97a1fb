package com.braviria.internal

/**
 * Provides the ad cache retry count from the remote configuration.
 * 
 * @param config The remote configuration object.
 * @return The ad cache retry count, or null if it is not present in the configuration.
 */
internal class AdCacheRetriesProvider(private val config: RemoteConfig) : () -> Int? {
    /**
     * Returns the ad cache retry count if it is present in the configuration, or null if not.
     */
    override fun invoke(): Int? {
        // has() keeps a missing key (null) apart from optInt's fallback of 0. A present but
        // non-numeric value yields 0.
        return if (config.json.has("adCacheFileRequestRetries")) {
            config.json.optInt("adCacheFileRequestRetries")
        } else {
            null
        }
    }
}
