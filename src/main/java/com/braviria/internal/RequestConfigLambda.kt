/*
 * Configures a Ktor request so that non-success responses throw. It bounds the whole request by
 * timeoutMillis and retries failed attempts up to maxRetries times.
 */
package com.braviria.internal

import io.ktor.client.plugins.expectSuccess
import io.ktor.client.plugins.retry
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder

internal class RequestConfigLambda(private val timeoutMillis: Long, private val maxRetries: Int) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        builder.expectSuccess = true
        builder.timeout { requestTimeoutMillis = timeoutMillis }
        builder.retry { maxRetries = this@RequestConfigLambda.maxRetries }
    }
}
