/*
 * Provides the HMS advertising identifier (OAID), exposing the cached AdvertisingIdInfo through
 * the DeviceIdProvider properties. Availability is decided once, lazily: the identifier client
 * class must load, and HMS must report 0. load fetches on the compute dispatcher only while
 * availability holds and nothing is cached; otherwise it returns the cache.
 */
package com.braviria.internal

import android.content.Context
import com.huawei.hms.api.HuaweiApiAvailability
import kotlinx.coroutines.withContext

/**
 * Advertising ID provider for HMS.
 */
internal class HuaweiAdIdProvider(val context: Context) : DeviceIdProvider {

    private val availability = lazy {
        val classFound = runCatching {
            // A failed class lookup is logged. If that logging throws, the error is logged as an
            // OAID error instead.
            Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient")
        }.onFailure {
            runCatching {
                SdkLogger.CORE.log(ClassNotFoundMessage("com.huawei.hms.ads.identifier.AdvertisingIdClient"))
            }.onFailure { loggingError ->
                SdkLogger.CORE.log(OaidErrorMessage(loggingError))
            }
        }.isSuccess

        if (!classFound) return@lazy false

        // 0 means Huawei Mobile Services are available
        runCatching {
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
        }.onFailure { error ->
            SdkLogger.CORE.log(OaidErrorMessage(error))
        }.getOrNull() == 0
    }

    override val isEnabled: Boolean get() = availability.value

    override val name: String? get() = cachedInfo?.advertisingId

    /**
     * This defaults to true while nothing is cached.
     */
    override val isReady: Boolean get() = cachedInfo?.limitAdTracking ?: true

    /**
     * Volatile, so a write on one thread is seen at once by readers on other threads.
     */
    @Volatile
    var cachedInfo: AdvertisingIdInfo? = null

    override suspend fun load(): AdvertisingIdInfo? =
        if (availability.value && cachedInfo == null) {
            withContext(MainThread.computeLazy.value, OaidFetcher(this))
        } else {
            cachedInfo
        }
}
