package com.braviria.internal

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout

/**
 * Client-wide settings: the default timeouts, the retry plugin that per-request `retry {}` blocks
 * configure (no retries unless a request asks), and the HTTP logging plugin.
 */
internal val HttpClientConfigBlock: HttpClientConfig<AndroidEngineConfig>.() -> Unit = {
    install(HttpTimeout, DefaultTimeoutConfig.DEFAULT)
    install(HttpRequestRetry, RetryConfigurator(0))
    install(HttpLogger.REDACTOR)
}
