package com.braviria.internal

import kotlinx.coroutines.withContext

internal class CacheClearTask(
    private val storage: AdsCenter,
    private val key: String
) {
    suspend fun run() {
        try {
            // An Exception from clearing is logged, not rethrown.
            val adsManager = storage.adsManager
            withContext(MainThread.computeLazy.value) {
                CacheDirCleaner(adsManager, key)
            }
        } catch (e: Exception) {
            Logger.ADS.log(e) { "Couldn't delete advertising cache: $key" }
        }
    }
}
