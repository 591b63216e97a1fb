package com.braviria.internal

import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse

/**
 * A server error (5xx) leads to a retry; any other answer does not.
 */
internal val RetryResponsePredicate: HttpRequestRetry.ShouldRetryContext.(HttpRequest, HttpResponse) -> Boolean = { _, response ->
    response.status.value in 500..599
}
