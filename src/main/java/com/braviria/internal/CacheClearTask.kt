/*
 * Suspend task that clears the advertising cache for one key. The cleaning runs on the dispatcher
 * from MainThread.computeLazy, and any exception is logged instead of rethrown, so a failed
 * cleanup never reaches the caller.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class CacheClearTask(
    private val storage: AdsCenterScope,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val adsManager = storage.repository
            withContext(MainThread.computeLazy.value) {
                CacheDirCleaner(adsManager, key).clean()
            }
        } catch (e: Exception) {
            Logger.ADS.log(e) { "Couldn't delete advertising cache: $key" }
        }
    }
}
