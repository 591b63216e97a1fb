package com.braviria.internal

import android.content.Context
import kotlinx.coroutines.withContext

class AppConfigRepository(
    val context: Context
) : ConfigSource {


    /**
     * Support is checked once, on first use.
     */
    private val supportedLazy = lazy(AdvertisingIdAvailabilityCheck(this))

    private val isAdvertisingIdSupported by supportedLazy

    override fun isEnabled(): Boolean = isAdvertisingIdSupported

    @Volatile
    var config: AdvertisingIdInfo? = null

    override fun getName(): String? =
        config?.advertisingId

    /**
     * Reports true while no info is loaded.
     */
    override fun isReady(): Boolean =
        config?.limitAdTracking ?: true

    override suspend fun load(): AdvertisingIdInfo? {
        return if (isAdvertisingIdSupported && config == null) {

            // The fetch runs on the compute dispatcher, off the caller's thread.
            withContext((MainThread.computeLazy.value)) {
                AdvertisingIdFetcher(this@AppConfigRepository).fetch()
            }
        } else {
            config
        }
    }
}
