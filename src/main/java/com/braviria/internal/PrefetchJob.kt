package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

/** Start-up prefetch: requests the prefetch list unless the last one is still fresh. */
internal class PrefetchJob(private val adsCenter: AdsCenterScope) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adsCenter.repository.prefetchIfStale()
    }
}
