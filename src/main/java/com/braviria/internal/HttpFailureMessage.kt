/*
 * Builds a failed-request log line from a pipeline context and its exception.
 */
package com.braviria.internal

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.Url
import io.ktor.util.pipeline.PipelineContext

internal class HttpFailureMessage(
    private val context: PipelineContext<*, *>,
    private val cause: Throwable
) : () -> String {
    override fun invoke(): String {
        // Assumes the pipeline context is an HttpRequestBuilder; otherwise the cast throws.
        val url = Url((context.context as HttpRequestBuilder).url)
        return "<-- HTTP FAILED: $url failed with exception: $cause"
    }
}
