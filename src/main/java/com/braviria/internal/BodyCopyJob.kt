/*
 * Logs the end of an outgoing HTTP request. BodyCopyJob is a suspend function of CoroutineScope,
 * so it can be passed as a coroutine body, and it only forwards to asyncBody. asyncBody drains the
 * channel into text and appends a single "--> END" line to the shared log, picking one of four
 * forms.
 */
package com.braviria.internal

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [asyncBody] on [channel] as the block of a launched coroutine.
 */
internal class BodyCopyJob(
    private val channel: ByteChannel,
    private val charset: Charset,
    private val request: HttpRequestBuilder,
    private val log: StringBuilder,
    private val content: OutgoingContent,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = channel.asyncBody(charset, request, log, content)
}

/**
 * Reads the request body from this channel and appends the end-of-request lines to [log].
 */
internal suspend fun ByteChannel.asyncBody(
    charset: Charset,
    request: HttpRequestBuilder,
    log: StringBuilder,
    content: OutgoingContent,
) {
    // Any failure while reading or decoding the channel becomes null, and null is logged the same
    // way as an empty body.
    val bodyText: String? = runCatching { readRemaining().readText(charset = charset) }.getOrNull()
    val method = request.method.value

    // Branch order matters: an empty body is checked first, then gzip on the request or content
    // headers. Compressed bytes are therefore never printed, even when they would pass the text
    // check.
    when {
        bodyText.isNullOrEmpty() -> {
            log.appendLine("--> END $method")
        }

        HttpUtils.isGzipEncoded(request.headers.entries()) || HttpUtils.isGzipEncoded(content.headers.entries()) -> {
            log.appendLine("--> END $method (encoded body omitted)")
        }

        HttpUtils.isReadableText(bodyText) -> {
            log.run {
                append(bodyText)
                appendLine()
                // totalBytesRead is read after readRemaining has drained the channel, so a 12-byte
                // JSON body logs "(12-byte body)".
                appendLine("--> END $method ($totalBytesRead-byte body)")
            }
        }

        else -> {
            log.appendLine("--> END $method (binary $totalBytesRead-byte body omitted)")
        }
    }
}
