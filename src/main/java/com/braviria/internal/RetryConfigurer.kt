/*
 * Sets the per-request retry policy used by RequestConfigurer.
 */
package com.braviria.internal

import io.ktor.client.plugins.HttpRequestRetry

internal object RetryConfigurer : (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(configuration: HttpRequestRetry.Configuration) {
        // Three retries allow at most four attempts in total.
        configuration.maxRetries = 3
    }
}
