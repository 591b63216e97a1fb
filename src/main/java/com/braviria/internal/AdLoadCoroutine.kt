/*
 * Loads an ad by waiting for the controller's prefetch job and then its flush job, and only then
 * running PrefetchCacheSaver for this request and ad type in a child scope.
 */
package com.braviria.internal

import com.braviria.ads.AdRequest
import kotlinx.coroutines.coroutineScope

internal class AdLoadCoroutine(
    private val controller: AdsManager,
    private val adType: AdType,
    private val request: AdRequest?
) {
    suspend operator fun invoke(): AdInfo {
        controller.prefetchJob.join()
        controller.flushJob.join()
        return coroutineScope { with(PrefetchCacheSaver(request, adType, controller)) { save() } }
    }
}
