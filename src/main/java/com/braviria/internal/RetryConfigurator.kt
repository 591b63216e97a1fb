/*
 * Applies a fixed retry count, plus shared retry predicates and a shared delay function, to a Ktor
 * HttpRequestRetry configuration.
 */
package com.braviria.internal

import io.ktor.client.plugins.HttpRequestRetry

/**
 * Ktor retry policy for ad network calls.
 */
internal class RetryConfigurator(private val maxRetries: Int) :
    (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(configuration: HttpRequestRetry.Configuration) {
        // maxRetries counts retries after the first attempt, so a value of 3 allows up to 4
        // requests.
        configuration.maxRetries = maxRetries
        configuration.retryIf(block = RetryResponsePredicate)
        configuration.retryOnExceptionIf(block = RetryOnExceptionPredicate)
        configuration.delayMillis(block = RetryDelayFunction)
    }
}
