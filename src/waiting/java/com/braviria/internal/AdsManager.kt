package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class AdsManager(
    private val context: Context,
    private val prefsProvider: Lazy<SharedPreferences>,
    private val config: ConfigResolver,
    private val eventTracker: EventTracker,
    private val fileLoader: FileDownloader,
    private val restClient: AdRequestSender,
    private val sendingQueue: EventSender,
) {
    /**
     * Volatile so a job completed by one coroutine is seen by all waiters; each job completes only
     * once.
     */
    @Volatile
    private var prefetchJob: CompletableJob = Job()

    @Volatile
    private var flushJob: CompletableJob = Job()

    /** "prefetch" directory inside the app's private "braviria" directory, created if missing. */
    fun prefetchDir(): File {
        // Mode 0 is a private directory; the mkdirs result is ignored.
        val dir = File(context.getDir("braviria", 0), "prefetch")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** "ads" directory inside the app's private "braviria" directory, created if missing. */
    fun adsDir(): File {
        val dir = File(context.getDir("braviria", 0), "ads")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    suspend fun prefetchIfStale() {
        try {
            val lastSync = prefsProvider.value.getLong("prefetch_timestamp", 0L)
            // Compared in milliseconds: lastSync 1,000,000 with timeout 60,000 skips until
            // 1,060,000. A missing timestamp (0) is always stale.
            if (lastSync + config.prefetchTimeout > System.currentTimeMillis()) return

            withContext(MainThread.computeLazy.value) {
                prefetchAdsAuthorized()
            }
        } finally {
            // Completed on early return, success or failure, so anything waiting on prefetch is
            // released.
            if (!prefetchJob.isCompleted) prefetchJob.complete()
        }
    }

    suspend fun syncAds() {
        try {
            withContext(MainThread.computeLazy.value) {
                forceSyncAdsAuthorized()
            }
        } catch (e: Exception) {
            // Only a failed sync completes prefetchJob, so waiters aren't left hanging; the error
            // still propagates.
            prefetchJob.complete()
            throw e
        }
    }

    suspend fun flushSendingQueue() {
        try {
            withContext(MainThread.computeLazy.value) {
                flushSendingQueueAuthorized()
            }
        } finally {
            // Completed whatever the outcome, so waiters on the flush always resume.
            flushJob.complete()
        }
    }
}
