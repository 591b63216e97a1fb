/*
 * Intercepts the HttpResponse pipeline: it passes the response on unchanged and, if a later stage
 * throws, logs the URL, flushes the call's logger and rethrows.
 */
package com.braviria.internal

import com.braviria.internal.CallLoggerPlugin.callLoggerKey
import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext

internal class HttpResponseFailureLogger : suspend (PipelineContext<HttpResponse, Unit>, HttpResponse) -> Unit {

    @Suppress("SwallowedException", "TooGenericExceptionCaught")
    override suspend fun invoke(context: PipelineContext<HttpResponse, Unit>, response: HttpResponse) {
        // The logger is read before proceeding, so a call without callLoggerKey fails before the
        // response is processed.
        val logger = response.call.attributes[callLoggerKey]
        try {
            context.proceedWith(context.subject)
        } catch (e: Throwable) {
            val message = "<-- HTTP FAILED: ${response.call.request.url}"
            LogCategory.NETWORK.error(e) { message }
            logger.flush()
            throw e
        }
    }
}
