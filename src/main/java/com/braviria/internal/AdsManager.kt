/*
 * Runs ad prefetch, sync and sending-queue flush work on the compute dispatcher, and provides the
 * private directories that this work uses. prefetchJob and flushJob act as completion signals that
 * other code can wait on. prefetchIfStale completes prefetchJob on every exit, syncAds completes
 * it only when it throws, and flushSendingQueue completes flushJob whether it succeeds or fails.
 */
package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class AdsManager(
    private val context: Context,
    val prefsProvider: Lazy<SharedPreferences>,
    val config: ConfigResolver,
    val eventTracker: EventTracker,
    val fileLoader: FileDownloader,
    val restClient: AdRequestSender,
    val sendingQueue: EventSender,
) {
    @Volatile
    var prefetchJob: CompletableJob = Job()

    @Volatile
    var flushJob: CompletableJob = Job()

    /** "prefetch" directory inside the app's private "braviria" directory, created if missing. */
    val prefetchDir: File get() {
        // Mode 0 is Context.MODE_PRIVATE. Because this is a getter, each read builds the File
        // again and recreates the directory if it was deleted.
        val dir = File(context.getDir("braviria", 0), "prefetch")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /** "ads" directory inside the app's private "braviria" directory, created if missing. */
    val adsDir: File get() {
        val dir = File(context.getDir("braviria", 0), "ads")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    suspend fun prefetchIfStale() {
        try {
            val lastSync = prefsProvider.value.getLong("prefetch_timestamp", 0L)
            // Skips the work while the last sync is newer than prefetchTimeout. With lastSync 1000
            // and a timeout of 500, a clock of 1400 returns early and a clock of 1600 runs. A
            // missing timestamp reads as 0, so the first call runs.
            if (lastSync + config.prefetchTimeout > System.currentTimeMillis()) return

            withContext(MainThread.computeLazy.value) {
                SyncAndPrefetchJob(this@AdsManager)(this)
            }
        } finally {
            // The finally also runs on the early return above, so waiters are released even when
            // no prefetch happened.
            if (!prefetchJob.isCompleted) prefetchJob.complete()
        }
    }

    suspend fun syncAds() {
        try {
            withContext(MainThread.computeLazy.value) {
                ClearPrefetchDirJob(this@AdsManager)(this)
            }
        } catch (e: Exception) {
            // On failure the job is completed so that waiters do not hang, and then the error is
            // rethrown. On success the job is left open.
            prefetchJob.complete()
            throw e
        }
    }

    suspend fun flushSendingQueue() {
        try {
            withContext(MainThread.computeLazy.value) {
                loadAdsDirs()
            }
        } finally {
            flushJob.complete()
        }
    }

    companion object {
        fun getAdsDir(manager: AdsManager): File = manager.adsDir

        fun getPrefetchDir(manager: AdsManager): File = manager.prefetchDir
    }
}
