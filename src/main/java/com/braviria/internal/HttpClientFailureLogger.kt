/*
 * Intercepts a ktor response pipeline stage: it lets the call proceed and, if any later stage
 * throws, logs the request URL as a failed HTTP call, flushes that call's logger and rethrows.
 */
package com.braviria.internal

import com.braviria.internal.CallLoggerPlugin.callLoggerKey
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext

internal class HttpClientFailureLogger :
    suspend (PipelineContext<HttpResponseContainer, HttpClientCall>, HttpResponseContainer) -> Unit {

    @Suppress("SwallowedException")
    override suspend fun invoke(
        context: PipelineContext<HttpResponseContainer, HttpClientCall>,
        container: HttpResponseContainer
    ) {
        try {
            context.proceed()
        } catch (e: Throwable) {
            val httpCall = context.context
            // The logger is read from the call attributes only on failure.
            val logger = httpCall.attributes[callLoggerKey]
            val message = "<-- HTTP FAILED: ${httpCall.request.url}"
            LogCategory.NETWORK.error(e) { message }
            logger.flush()
            // Rethrowing keeps the error visible to the caller; this interceptor only logs it.
            throw e
        }
    }
}
