/*
 * Builds the request half of an HTTP call log: method and URL, content type and length, then the
 * builder's headers and the body's headers, each written through HttpMessageWriter with
 * headersToRedact. The text goes into a new LogBuffer stored in the request attributes under
 * CallLoggerPlugin.callLoggerKey, so the response side appends to the same session. For the body,
 * a BodyCopyJob is launched with a fresh ByteChannel and StringBuilder, and
 * CallLogCompletionHandler receives the session and that builder when the job ends. The caller
 * gets the value that HttpMessageWriter.writeContent builds from the original body and the
 * channel.
 */
package com.braviria.internal

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.Url
import io.ktor.http.charset
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteChannel

import java.nio.charset.Charset
import java.util.TreeSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * headersToRedact is also read by ResponseLoggingBlock when it writes response headers.
 */
internal class HttpLogger(val headersToRedact: TreeSet<String>) {

    companion object {
        val REDACTOR = HttpLoggingPlugin()
        val LOGGER_KEY = AttributeKey<HttpLogger>("BraviriaLogger")
    }

    suspend fun logRequest(builder: HttpRequestBuilder): Any? {
        // The cast requires the body to already be OutgoingContent; any other body throws
        // ClassCastException here.
        val originCallBody = builder.body as OutgoingContent
        val logSession = LogBuffer().also {
            builder.attributes.put(CallLoggerPlugin.callLoggerKey, it)
        }
        val logBuilder = StringBuilder()
        logBuilder.append("--> ${builder.method.value} ${Url(builder.url)}").append('\n')

        originCallBody.contentType?.run {
            HttpMessageWriter.appendHeader(logBuilder, HttpHeaders.ContentType, this.toString())
        }
        originCallBody.contentLength?.run {
            HttpMessageWriter.appendHeader(
                logBuilder,
                HttpHeaders.ContentLength,
                this.toString()
            )
        }

        HttpMessageWriter.appendHeaders(logBuilder, builder.headers.entries(), headersToRedact)

        val headersFromBody = originCallBody.headers.entries()
        HttpMessageWriter.appendHeaders(logBuilder, headersFromBody, headersToRedact)

        val initialRequestLog = logBuilder.toString()
        if (initialRequestLog.isNotEmpty()) {
            logSession.textBuilder.append(initialRequestLog.trim()).append('\n')
        }
        if (initialRequestLog.isEmpty()) {
            if (logSession.started.compareAndSet(false, true)) {
                val message: String = logSession.textBuilder.toString().trim()
                if (message.isNotEmpty()) {
                    Logger.NETWORK.log(NetworkLogEntry(message))
                }
            }
            return null
        } else {
            // The body is decoded with the content type's charset, or with UTF-8 when none is
            // declared.
            val charset: Charset = originCallBody.contentType?.charset() ?: Charsets.UTF_8

            val content = ByteChannel(false)
            val contentBuilder: StringBuilder = StringBuilder()
            // Dispatchers.Unconfined runs the copy job on the current thread until its first
            // suspension.
            GlobalScope.launch(
                context = Dispatchers.Unconfined,
                block = BodyCopyJob(
                    content,
                    charset,
                    builder,
                    contentBuilder,
                    originCallBody
                )
            ).invokeOnCompletion(
                CallLogCompletionHandler(
                    logSession,
                    contentBuilder
                )
            )
            return HttpMessageWriter.writeContent(originCallBody, content)
        }
    }
}
