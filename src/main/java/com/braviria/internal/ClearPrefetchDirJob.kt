/*
 * Deletes the cache's prefetch directory recursively as a suspending job, first replacing a
 * completed prefetch job with a fresh Job. A missing directory is only logged, while a failed or
 * throwing delete makes check throw IllegalStateException.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ClearPrefetchDirJob(private val cache: AdsManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val prefetchDir = cache.prefetchDir
        if (!prefetchDir.exists()) {
            ErrorReporter.CORE.log(EmptyPrefetchDirMessage)
            return
        }
        if (cache.prefetchJob.isCompleted) {
            // A completed Job stays completed, so a new one replaces it; an active job is kept.
            cache.prefetchJob = Job()
        }
        val res = try {
            if (prefetchDir.exists() || prefetchDir.isDirectory) {
                prefetchDir.deleteRecursively()
            } else {
                false
            }
        } catch (e: Exception) {
            ErrorReporter.CORE.error(e, ClearDirErrorMessage)
            false
        }
        check(res) { "Couldn't clear prefetch dir." }
    }
}
