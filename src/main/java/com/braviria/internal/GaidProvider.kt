/*
 * Device id provider backed by the advertising id: support is checked once, lazily, and load
 * fetches only while nothing is cached, otherwise returning config as it stands.
 */
package com.braviria.internal

import android.content.Context
import kotlinx.coroutines.withContext

class GaidProvider(
    val context: Context
) : DeviceIdProvider {


    /**
     * AdvertisingIdAvailabilityCheck runs once, on the first read of isEnabled or the first load.
     */
    private val supportedLazy = lazy(AdvertisingIdAvailabilityCheck(this))

    private val isAdvertisingIdSupported by supportedLazy

    override val isEnabled: Boolean get() = isAdvertisingIdSupported

    @Volatile
    var config: AdvertisingIdInfo? = null

    override val name: String? get() =
        config?.advertisingId

    /**
     * Reports true until config is set, then mirrors its limitAdTracking.
     */
    override val isReady: Boolean get() =
        config?.limitAdTracking ?: true

    override suspend fun load(): AdvertisingIdInfo? {
        return if (isAdvertisingIdSupported && config == null) {

            // The fetch runs on the dispatcher held by MainThread.computeLazy.
            withContext((MainThread.computeLazy.value)) {
                AdvertisingIdFetcher(this@GaidProvider).fetch()
            }
        } else {
            config
        }
    }
}
