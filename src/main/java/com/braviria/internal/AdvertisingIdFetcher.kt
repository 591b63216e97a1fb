package com.braviria.internal

import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * A class for fetching the advertising ID information.
 *
 * @property holder The GaidProvider instance.
 */
internal class AdvertisingIdFetcher(private val holder: GaidProvider) {
    /**
     * Fetches the advertising ID information.
     *
     * @return AdvertisingIdInfo containing the fetched ID and limit ad tracking information, or null if an exception occurred.
     */
    suspend fun fetch(): AdvertisingIdInfo? {
        try {
            // A blocking Play Services call, which throws if made on the main thread.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(holder.context)
            // A null id is stored as an empty string. The result is also cached in holder.config.
            holder.config = AdvertisingIdInfo(adInfo.id ?: "", adInfo.isLimitAdTrackingEnabled)
            return holder.config
        } catch (ex: Exception) {
            ErrorReporter.CORE.logError(ex) { "Failed to receive Advertising ID" }
            // On failure, holder.config keeps its previous value.
            return null
        }
    }
}
