package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Requests the prefetch list and prefetches every item concurrently.
 */
internal suspend fun CoroutineScope.prefetch(manager: AdsManager) {
    val params = RequestParams()
    ActionRequestBuilder(PrefetchRequestParams, "prefetch").invoke(params)
    val response = manager.requestSender.send(BraviriaRequest(params), PrefetchEndpoint)
    val prefetchList = response.retrieve()
    // Without a loaded config, assets get 2 retries with a 60000 ms (one minute) delay between
    // them.
    val maxAssetRetry = manager.configHolder.config?.assetRetryMax?.value ?: 2
    val assetRetryDelay = manager.configHolder.config?.assetRetryDelay?.value ?: 60000L

    val jobs = prefetchList.items.map { item ->
        async(MainThread.computeLazy.value) {
            item.prefetchAssets(manager, maxAssetRetry, assetRetryDelay)
        }
    }
    // All items start before any is awaited, so they download concurrently; awaiting rethrows a
    // failed item's exception.
    jobs.forEach { it.await() }
}
