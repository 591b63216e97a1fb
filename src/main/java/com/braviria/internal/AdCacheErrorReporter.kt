/*
 * Reports an exception hit while caching an ad: it unwraps the exception, wraps it in an
 * AdDownloadException for the key, then, each on MainThread.compute, records a display error,
 * reports a CACHE_ERROR loss and cleans the key's cache directory, in that order.
 */
package com.braviria.internal

import io.ktor.client.utils.unwrapCancellationException
import kotlinx.coroutines.withContext

internal class AdCacheErrorReporter(
    private val exception: Exception,
    private val key: String,
    private val ad: AdInfo,
    private val repository: AdsManager,
) {
    suspend fun report() {
        val unwrapped = exception.unwrapCancellationException()
        // An HttpRequestException gives its url and its cause, or itself when the cause is null;
        // any other error carries no url.
        val (url, error) = when (unwrapped) {
            is HttpRequestException -> unwrapped.url to (unwrapped.cause ?: unwrapped)
            else -> null to unwrapped
        }

        val downloadException = AdDownloadException(key, error)
        val displayData = AdExtras(url, ad.serverPayload)

        withContext(MainThread.compute) { ErrorAdDisplayReporter(repository, ad.idBid, downloadException, displayData)() }
        withContext(MainThread.compute) {
            AdLossReporter(repository, key, ad.serverPayload, ad.lossUrls, LossReason.CACHE_ERROR).report()
        }
        withContext(MainThread.compute) { CacheDirCleaner(repository, key).clean() }
    }
}
