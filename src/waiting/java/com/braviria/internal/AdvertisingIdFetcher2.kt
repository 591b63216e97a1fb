package com.braviria.internal

import com.huawei.hms.ads.identifier.AdvertisingIdClient

internal class AdvertisingIdFetcher2(private val holder: HuaweiAdIdProvider) {
    suspend operator fun invoke(): AdvertisingIdInfo? {
        return try {
            val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(holder.context)
            // A missing ID becomes an empty string, and the result is cached on the holder.
            AdvertisingIdInfo(
                id = advertisingIdInfo.id ?: "",
                isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled
            ).also { holder.cachedInfo = it }
            holder.cachedInfo
        } catch (e: Exception) {
            // Any failure is logged and yields null; the cached value stays as it was.
            Logger.CORE.log(e, AfidUnavailableMessage)
            null
        }
    }
}
