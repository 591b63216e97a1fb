/*
 * Device id provider backed by an OpenUdid loader, enabled only when MrgServiceChecker, run once
 * lazily, returns true.
 */
package com.braviria.internal

import android.content.Context
import kotlinx.coroutines.withContext

class MrgsDeviceIdProvider(val context: Context) : DeviceIdProvider {

    /**
     * SharedPreferencesFactory runs only on the first access to lazyProvider.
     */
    val lazyProvider = lazy(SharedPreferencesFactory(context))
    val lazyEnabled: Lazy<Boolean> = lazy(MrgServiceChecker)

    @Volatile
    var config: AdvertisingIdInfo? = null

    override val isEnabled: Boolean
        get() = lazyEnabled.value

    override val isReady: Boolean
        get() = config?.limitAdTracking ?: true

    override val name: String?
        get() = config?.advertisingId

    /**
     * While enabled, the loader runs on each call even if config is already set; when disabled,
     * config is returned as is.
     */
    override suspend fun load(): AdvertisingIdInfo? =
        if (!lazyEnabled.value) config
        else withContext(MainThread.computeLazy.value) {
            OpenUdidLoader(this@MrgsDeviceIdProvider).load()
        }
}
