/*
 * Applies per-request Ktor settings: failing on non-success status and retrying.
 */
package com.braviria.internal

import io.ktor.client.plugins.expectSuccess
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder

internal object RequestConfigurer : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // With expectSuccess, a non-2xx response throws instead of being returned, and that
        // failure can then be retried.
        builder.expectSuccess = true
        builder.retry(RetryConfigurer)
    }
}
