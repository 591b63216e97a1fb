/*
 * Ktor retry predicate that retries a request whenever its failure cause is an Exception.
 */
package com.braviria.internal

import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.request.HttpRequestBuilder

internal val RetryOnExceptionPredicate: HttpRequestRetry.ShouldRetryContext.(HttpRequestBuilder, Throwable) -> Boolean = { _, cause ->
    cause is Exception
}
