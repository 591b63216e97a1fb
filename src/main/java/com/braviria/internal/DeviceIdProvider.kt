package com.braviria.internal

/**
 * One device or advertising id provider, as ProviderRegistry keeps them by DeviceIdType.
 */
interface DeviceIdProvider {
    /** Whether the provider's library or service is present on the device. */
    val isEnabled: Boolean

    /** The cached id, null until loaded. */
    val name: String?

    /** The cached limit-ad-tracking flag; true while nothing is loaded. */
    val isReady: Boolean

    /** Loads the id once and caches it; later calls give the cache. */
    suspend fun load(): AdvertisingIdInfo?

    fun isLimitAdTrackingEnabled(): Boolean = isReady
}
