/*
 * Gives zero delay before every HTTP request retry, so retries follow at once.
 */
package com.braviria.internal

import io.ktor.client.plugins.HttpRequestRetry

internal object RetryDelayFunction : (HttpRequestRetry.DelayContext, Int) -> Long {
    override fun invoke(context: HttpRequestRetry.DelayContext, retry: Int): Long = 0L
}
