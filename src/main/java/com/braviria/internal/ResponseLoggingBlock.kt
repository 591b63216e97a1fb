/*
 * Writes the response half of a call log into the LogBuffer that the request side stored under
 * CallLoggerPlugin.callLoggerKey. It writes the status, URL and elapsed time, then the headers,
 * then the body or the reason it was left out. It waits for the body channel and omits empty
 * bodies and bodies whose headers pass the HttpUtils checks. When the text can't be decoded or
 * isn't readable, it writes a binary notice with the byte count instead.
 */
package com.braviria.internal

import io.ktor.client.statement.HttpResponse
import io.ktor.http.charset
import io.ktor.http.contentType
import io.ktor.utils.io.core.readText

internal class ResponseLoggingBlock(private val logger: HttpLogger) : suspend (HttpResponse) -> Unit {

    override suspend operator fun invoke(response: HttpResponse) {
        // This lookup sits outside the try, so a missing session propagates to the caller instead
        // of being logged.
        val logSession = response.call.attributes[CallLoggerPlugin.callLoggerKey]
        val logBuilder = StringBuilder()
        try {
            val url = response.call.request.url
            // Elapsed time is the gap between the two timestamps in milliseconds; for example,
            // 1500 and 1620 give 120ms.
            val elapsedTime = response.responseTime.timestamp - response.requestTime.timestamp
            val headers = response.headers.entries()

            logBuilder.append("<-- ${response.status} $url (${elapsedTime}ms)").append('\n')

            HttpMessageWriter.appendHeaders(logBuilder, headers, logger.headersToRedact)

            val channel = response.content
            channel.awaitContent()

            if (channel.availableForRead <= 0) {
                logBuilder.append("<-- END HTTP").append('\n')
                return
            }

            if (HttpUtils.hasSupportedContentType(headers) ||
                HttpUtils.isGzipEncoded(headers)
            ) {
                logBuilder.append("<-- END HTTP (encoded body omitted)").append('\n')
                return
            }

            val charset = response.contentType()?.charset() ?: Charsets.UTF_8
            // A decoding failure becomes null, so the body is reported as binary rather than as an
            // error.
            val content = try {
                channel.readRemaining().readText(charset)
            } catch (cause: Throwable) {
                null
            }

            if (content.isNullOrEmpty() || !HttpUtils.isReadableText(content)) {
                logBuilder
                    .append("<-- END HTTP (binary ${channel.totalBytesRead}-byte body omitted)")
                    .append('\n')
                return
            }

            logBuilder.append('\n').append(content).append('\n')
            logBuilder
                .append("<-- END HTTP (${response.content.totalBytesRead}-byte body)")
                .append('\n')
        } catch (cause: Throwable) {
            Logger.NETWORK.logError(cause, ResponseLogFailureMessage(cause))
        } finally {
            // The collected text is handed to the call's log session on every path.
            val finalString = logBuilder.toString().trim()
            logSession.contentBuilder.append(finalString)
            logSession.flush()
        }
    }
}
