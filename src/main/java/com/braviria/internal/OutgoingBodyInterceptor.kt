/*
 * A Ktor request pipeline step that has HttpLogger log the request and then continues with the
 * OutgoingContent that the logger returns. If logging throws or returns something else, it
 * continues with the original subject. Failures later in the pipeline are reported with the
 * request context and then rethrown.
 */
package com.braviria.internal

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelineContext

internal class OutgoingBodyInterceptor(
    private val plugin: HttpLogger,
) : suspend (PipelineContext<Any, HttpRequestBuilder>, Any) -> Unit {
    override suspend fun invoke(context: PipelineContext<Any, HttpRequestBuilder>, subject: Any) {
        val content = try {
            plugin.logRequest(context.context) as? OutgoingContent
        } catch (e: Throwable) {
            null
        }
        try {
            context.proceedWith(content ?: context.subject)
        } catch (e: Throwable) {
            ErrorReporter.NETWORK.report(null, HttpFailureMessage(context, e))
            throw e
        }
    }
}
