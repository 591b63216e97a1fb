/*
 * Fetches the prefetch list from the server, then runs one PrefetchAction per entry concurrently
 * and suspends until all of them have finished.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Requests the prefetch list and prefetches every item concurrently.
 */
internal suspend fun CoroutineScope.prefetch(manager: AdsManager) {
    val params = RequestParams()
    ActionRequestBuilder({}, "prefetch").invoke(params)
    val response = manager.restClient.send(ServerMessage(params), NoOpRequestConfigurer)
    val prefetchList = parseCacheList(response)
    // If remoteConfig or either field is null, the defaults are 2 retries and 60000L.
    val maxAssetRetry = manager.config.remoteConfig?.prefetchFileRequestRetries ?: 2
    val assetRetryDelay = manager.config.remoteConfig?.prefetchFileRequestTimeout ?: 60000L

    val jobs = prefetchList.entries.map { item ->
        async(MainThread.computeLazy.value) {
            PrefetchAction(item, manager, maxAssetRetry, assetRetryDelay).execute()
        }
    }
    // Awaiting every job keeps prefetch suspended until each action ends, and the await of a
    // failed job rethrows its exception.
    jobs.forEach { it.await() }
}
