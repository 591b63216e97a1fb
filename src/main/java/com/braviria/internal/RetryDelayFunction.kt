package com.braviria.internal

import io.ktor.client.plugins.HttpRequestRetry

internal object RetryDelayFunction : (HttpRequestRetry.DelayContext, Int) -> Long {
    /**
     * Always zero, so retries follow each other with no delay.
     */
    override fun invoke(p1: HttpRequestRetry.DelayContext, p2: Int): Long = 0L
}
