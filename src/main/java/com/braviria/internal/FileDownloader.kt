/*
 * Downloads a URL to a file on the compute dispatcher through DownloadTask. On failure it deletes
 * the file if the task marked it dirty, then rethrows the error as an HttpRequestException.
 */
package com.braviria.internal

import io.ktor.client.HttpClient
import java.io.File
import java.net.URL
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal class FileDownloader(val httpClient: HttpClient) {

    suspend fun download(url: URL, destFile: File, retries: Int, responseTimeout: Long) {
        // Set by DownloadTask; the file is removed after a failure only when this is set.
        val dirty = Ref.BooleanRef()

        try {
            withContext(
                context = MainThread.computeLazy.value
            ) { DownloadTask(destFile, dirty, this@FileDownloader, url, retries, responseTimeout).download() }
        } catch (error: Exception) {
            if (dirty.element && destFile.exists()) {
                try {
                    destFile.delete()
                } catch (e: Exception) {
                    ErrorReporter.CORE.report(e, FileDeleteFailureLog)
                }
            }

            // Cancellation and HttpRequestException pass through unchanged; any other error is
            // wrapped with the URL.
            when (error) {
                is CancellationException, is HttpRequestException -> throw error
                else -> throw HttpRequestException(url.toString(), error)
            }
        }
    }

}
