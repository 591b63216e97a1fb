/*
 * Streams an HTTP response body into a target file and logs completion. On failure it may delete
 * the partial file, then rethrows cancellation unchanged and wraps other errors with the source
 * URL. The deletion flag is a shared reference, so it is read at failure time.
 */
package com.braviria.internal

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import java.io.File
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.io.appendBytes
import kotlin.io.use
import kotlin.jvm.internal.Ref

internal class FileDownloadCoroutine(
    private val deleteOnFailure: Ref.BooleanRef,
    private val targetFile: File,
    private val sourceUrl: URL,
) : suspend (HttpResponse) -> Unit {
    override suspend fun invoke(response: HttpResponse) {
        try {
            response.body<ByteReadChannel>().run {
                while (!isClosedForRead) {
                    // Reads up to 8192 bytes per packet; bytes are appended, so an existing file
                    // is extended, not overwritten.
                    readRemaining(8192L).use { packet ->
                        while (!packet.endOfInput) targetFile.appendBytes(packet.readBytes())
                    }
                }
            }
            Logger.NETWORK.log(FileLoadCompletedMessage(sourceUrl, targetFile))
        } catch (error: Exception) {
            // Drop the partially written file when the caller asked for it
            if (deleteOnFailure.element && targetFile.exists()) {
                try {
                    targetFile.delete()
                } catch (error: Exception) {
                    Logger.CORE.log(error, FileDeleteFailedMessage)
                }
            }

            // Cancellation is rethrown as is so coroutine cancellation keeps propagating.
            if (error !is CancellationException) {
                throw HttpRequestException(sourceUrl.toString(), error)
            } else {
                throw error
            }
        }
    }
}
