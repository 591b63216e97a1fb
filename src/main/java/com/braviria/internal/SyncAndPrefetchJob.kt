/*
 * Syncs ads first, then prefetches inside a supervisorScope, so failures of children launched
 * there don't cancel one another.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

internal class SyncAndPrefetchJob(private val state: AdsManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.syncAds()
        supervisorScope { prefetch(state) }
    }
}
