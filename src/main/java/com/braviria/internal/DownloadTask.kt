/*
 * Downloads a URL into a cache file. A missing file is created, a path that is not a regular file
 * is rejected, and a ranged GET built from the offset and chunk size is then handed to
 * FileDownloadCoroutine.
 */
package com.braviria.internal

import io.ktor.client.request.prepareGet
import java.io.File
import java.net.URL
import kotlin.jvm.internal.Ref

internal class DownloadTask(
    private val cacheFile: File,
    private val fileCreated: Ref.BooleanRef,
    private val client: FileDownloader,
    private val url: URL,
    private val chunkSize: Int,
    private val offset: Long,
) {
    suspend fun download() {
        ErrorReporter.NETWORK.report(FileLoadStartedMessage(url, cacheFile))
        if (!cacheFile.exists()) {
            // Set before createNewFile, so the flag reads true even when creation then throws.
            fileCreated.element = true
            if (!cacheFile.createNewFile()) {
                throw IllegalStateException("Could not create file: $cacheFile")
            }
        }
        if (!cacheFile.isFile) {
            throw IllegalStateException("Cache is not a file: $cacheFile")
        }
        client.httpClient.prepareGet(
            url,
            RequestConfigLambda(
                offset,
                chunkSize
            )
        ).execute(
            FileDownloadCoroutine(
                fileCreated,
                cacheFile,
                url
            )
        )
    }
}
