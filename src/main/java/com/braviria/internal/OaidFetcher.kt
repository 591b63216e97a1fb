/*
 * Fetches the Huawei OAID and limit-ad-tracking flag for the provider's context, caches them on
 * the provider and returns the cached value.
 */
package com.braviria.internal

import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope

internal class OaidFetcher(private val holder: HuaweiAdIdProvider) : suspend (CoroutineScope) -> AdvertisingIdInfo? {
    override suspend operator fun invoke(scope: CoroutineScope): AdvertisingIdInfo? {
        return try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(holder.context)
            // A null id is stored as an empty string.
            AdvertisingIdInfo(
                id = advertisingIdInfo.id ?: "",
                isLimitAdTracking = advertisingIdInfo.isLimitAdTrackingEnabled
            ).also { holder.cachedInfo = it }
            holder.cachedInfo
        } catch (e: Exception) {
            Logger.CORE.log(e, OaidErrorMessage(e))
            null
        }
    }
}
