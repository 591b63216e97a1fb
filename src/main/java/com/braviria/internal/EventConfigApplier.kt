/*
 * Fills a request's timeout, attempt limit and retry interval from the remote config, using 60000,
 * 100 and 120000 when the config or a field is absent.
 */
package com.braviria.internal

internal class EventConfigApplier(
    private val reporter: EventTracker
) : (RequestParams) -> Unit {
    override fun invoke(request: RequestParams) {
        with(request) {
            timeout = reporter.config.remoteConfig?.requestTimeout?.value ?: 60000L
            maxAttempts = reporter.config.remoteConfig?.maxAttempts?.value ?: 100
            retryInterval = reporter.config.remoteConfig?.retryInterval?.value ?: 120000L
        }
    }
}
