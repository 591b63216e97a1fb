/*
 * Device ID provider whose load runs OdidFetcher on the background dispatcher only while enabled
 * and cachedConfig is null; otherwise it returns cachedConfig, which also gives name (its ID) and
 * isReady.
 */
package com.braviria.internal

import android.content.Context
import kotlinx.coroutines.withContext

internal class OdidProvider(val context: Context) : DeviceIdProvider {

    @Volatile
    var cachedConfig: AdvertisingIdInfo? = null
    private val enabled = lazy(HuaweiServicesCheck(this))
    override val isEnabled: Boolean by enabled
    override val name: String?
        get() = cachedConfig?.id
    /**
     * True while nothing is cached.
     */
    override val isReady: Boolean
        get() = cachedConfig?.isLimitAdTracking ?: true

    override suspend fun load(): AdvertisingIdInfo? {
        return if (isEnabled && cachedConfig == null) {
            withContext(MainThread.background, OdidFetcher(this))
        } else {
            cachedConfig
        }
    }
}
