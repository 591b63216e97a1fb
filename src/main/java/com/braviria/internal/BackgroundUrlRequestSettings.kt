/*
 * Sets the attempts, timeout and status handling of a background URL request.
 */
package com.braviria.internal

import kotlin.math.max

internal class BackgroundUrlRequestSettings(
    private val disableCache: Boolean,
    private val retryLimit: Int,
    private val tracker: EventTracker,
) : Function1<RequestParams, Unit> {

    override fun invoke(requestParams: RequestParams) {
        // Any status code counts as success unless caching is disabled.
        requestParams.acceptsAnyStatusCode = !disableCache
        // A retryLimit of 0 or less still gives one attempt.
        requestParams.maxAttempts = max(retryLimit, 1)
        // 60000 is used when the remote config or its timeout is absent.
        requestParams.timeout = tracker.config.remoteConfig?.backgroundUrlTimeout
            ?: 60000L

    }
}
