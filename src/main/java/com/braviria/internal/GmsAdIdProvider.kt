/*
 * Provides the App Set identifier through Google Play services, exposing the cached
 * AdvertisingIdInfo through the DeviceIdProvider properties. Availability is decided once, lazily:
 * the AppSet class must load, and Play services must report SUCCESS. load fetches on the compute
 * dispatcher only while availability holds and nothing is cached; otherwise it returns the cache.
 */
package com.braviria.internal

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.withContext

/**
 * Identifier provider that requires the App Set API and Google Play services.
 */
internal class GmsAdIdProvider(val context: Context) : DeviceIdProvider {

    private val availability = lazy {
        // A failed class lookup is logged. If that logging itself throws, the error is logged as
        // an App Set error instead.
        val classFound = runCatching {
            Class.forName("com.google.android.gms.appset.AppSet")
        }.onFailure {
            runCatching {
                SdkLogger.CORE.log(ClassNotFoundMessage("com.google.android.gms.appset.AppSet"))
            }.onFailure { loggingError ->
                SdkLogger.CORE.log(AsidErrorMessage(loggingError))
            }
        }.isSuccess

        if (!classFound) return@lazy false

        runCatching {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        }.onFailure { error ->
            SdkLogger.CORE.log(AsidErrorMessage(error))
        }.getOrNull() == ConnectionResult.SUCCESS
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
            withContext(MainThread.computeLazy.value, AppSetIdCoroutine(this))
        } else {
            cachedInfo
        }
}
