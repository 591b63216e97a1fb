/*
 * Builds the on-disk cache for one ad, running as an extension on a coroutine scope so that
 * downloads run in parallel. It loads the ad data on the compute dispatcher, creates a directory
 * named after the bid id, copies the prefetch resources into it and writes data.json. Then it
 * downloads every cache item concurrently and waits for all of them. Failures inside the try block
 * are reported in a non-cancellable context and then rethrown.
 */
package com.braviria.internal

import com.braviria.ads.AdRequest
import java.io.File
import java.io.IOException
import kotlin.io.FileAlreadyExistsException
import kotlin.io.NoSuchFileException
import kotlin.io.copyRecursively
import kotlin.io.writeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

internal class PrefetchCacheSaver(
        private val adRequest: AdRequest?,
        private val adType: AdType,
        private val cacheStorage: AdsManager) {
    suspend fun CoroutineScope.save(): AdInfo {
        val data = withContext(MainThread.compute) {
            AdLoadJob(adRequest, adType, cacheStorage).run()
        }
        val id = data.idBid
        val webViewCacheDir = File(cacheStorage.adsDir, id)
        // A directory with this bid id means a cache already exists, and throwing here, outside
        // the try, leaves that cache untouched and skips the error report.
        if (webViewCacheDir.exists()) {
            throw FileAlreadyExistsException(
                    file = webViewCacheDir,
                    reason = "Cache is already exist for: $id")
        }
        val ad = AdInfo(id, adType, AdConfigCopier(data))
        try {
            if (!webViewCacheDir.exists()) {
                if (!webViewCacheDir.mkdirs()) {
                    throw NoSuchFileException(file = webViewCacheDir,
                            reason = "Couldn't create directory for: $id.")
                }
            }
            val prefetchDir = cacheStorage.prefetchDir
            if (prefetchDir.exists()) {
                // An IOException during the copy is logged and treated as a false result, so both
                // cases end in the same exception.
                val hasBeenCopied = try {
                    prefetchDir.copyRecursively(webViewCacheDir)
                } catch (e: IOException) {
                    Logger2.CORE.log(e) { "Asset data copying failed" }
                    false
                }

                if (!hasBeenCopied) {
                    throw NoSuchFileException(
                            file = prefetchDir,
                            reason = "Couldn't copy prefetch resources for: $id")
                }
            }
            File(webViewCacheDir, "data.json").writeText(data.json.toString())

            // Remote config values are used when present; without them, each download gets 4
            // retries and a timeout of 120000.
            val maxRetries = cacheStorage.config.getRemoteConfig()?.adCacheRetries ?: 4
            val requestTimeout = cacheStorage.config.getRemoteConfig()?.adCacheTimeout
                    ?: 120000L

            // Each item downloads in its own child coroutine, and awaitAll rethrows a failure from
            // any of them into the catch below.
            data.cacheItems.map {
                async(MainThread.compute) {
                    DownloadFileAction(it,
                            webViewCacheDir,
                            cacheStorage,
                            maxRetries,
                            requestTimeout,
                            id).run()
                }
            }.awaitAll()
            return ad
        } catch (e: Exception) {

            // NonCancellable lets the report finish even when the failure is this coroutine's
            // cancellation.
            withContext(NonCancellable) {
                AdCacheErrorReporter(e,
                        id,
                        ad,
                        cacheStorage).report()
            }
            throw e
        }
    }
}
