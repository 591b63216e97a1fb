package com.braviria.internal

import io.ktor.client.plugins.HttpTimeout

/**
 * A configuration holder for [HttpTimeout].
 */
internal object DefaultTimeoutConfig {
    /**
     * One value in milliseconds, 30 seconds, shared by the connect, request and socket timeouts.
     */
    private const val DEFAULT_TIMEOUT = 30_000L

    /**
     * Sets the connect, request and socket timeouts.
     */
    val DEFAULT: HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit = {
        connectTimeoutMillis = DEFAULT_TIMEOUT
        requestTimeoutMillis = DEFAULT_TIMEOUT
        socketTimeoutMillis = DEFAULT_TIMEOUT
    }
}
