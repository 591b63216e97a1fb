package com.braviria.internal

import android.provider.Settings

/**
 * Fetches [AdvertisingIdInfo] and stores it on its main property.
 *
 * @param host [AdvertisingIdProvider] that receives the result.
 */
internal class AdvertisingIdLoader(private val host: AdvertisingIdProvider) {

    /**
     * Fetches the Advertising Id and stores it on [AdvertisingIdProvider.advertisingIdInfo].
     *
     * @return the stored [AdvertisingIdInfo], or null on failure.
     */
    suspend fun load(): AdvertisingIdInfo? {
        return try {
            val contentResolver = host.context.contentResolver
            // A missing advertising_id setting becomes an empty string rather than null.
            val advertisingId = Settings.Secure.getString(contentResolver, "advertising_id") ?: ""
            // getInt throws if limit_ad_tracking is absent, and the catch below then returns null.
            val limitAdTracking = Settings.Secure.getInt(contentResolver, "limit_ad_tracking") == 1
            // The stored value is returned, so callers and host see the same instance.
            host.advertisingIdInfo = AdvertisingIdInfo(advertisingId, limitAdTracking)
            host.advertisingIdInfo
        } catch (e: Exception) {
            // Any failure is reported and mapped to null, leaving host.advertisingIdInfo
            // unchanged.
            LogModule.CORE.report(e, AdvertisingIdErrorMessage)
            null
        }
    }
}
