/*
 * isEnabled is computed once, lazily, by AfidAvailabilityCheck; name and isReady read the volatile
 * advertisingIdInfo field, and load fetches only when enabled and nothing is held yet.
 */
package com.braviria.internal

import android.content.Context
import kotlinx.coroutines.withContext

/**
 * Advertising id provider (AFID) reading the id and the ad tracking limit from the secure settings.
 */
class AdvertisingIdProvider(val context: Context) : DeviceIdProvider {

    private val enabled = lazy(AfidAvailabilityCheck(this))
    override val isEnabled: Boolean by enabled

    @Volatile
    var advertisingIdInfo: AdvertisingIdInfo? = null

    override val name: String?
        get() = advertisingIdInfo?.advertisingId

    /**
     * With no info yet, isReady is true; afterwards it mirrors the limit-ad-tracking flag.
     */
    override val isReady: Boolean
        get() = advertisingIdInfo?.limitAdTracking ?: true

    /**
     * When disabled or already holding info, returns the field as is, which may be null; otherwise
     * loads on the compute dispatcher.
     */
    override suspend fun load(): AdvertisingIdInfo? =
        if (isEnabled && advertisingIdInfo == null) {
            withContext(MainThread.computeLazy.value) {
                AdvertisingIdLoader(this@AdvertisingIdProvider).load()
            }
        } else {
            advertisingIdInfo
        }
}
