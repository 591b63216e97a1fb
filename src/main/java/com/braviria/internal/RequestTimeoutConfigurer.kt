/*
 * Ktor per-request timeout block where connecting and the whole exchange share one limit, e.g.
 * 5000 caps each at five seconds; the socket timeout is left untouched.
 */
package com.braviria.internal

import io.ktor.client.plugins.HttpTimeout

/**
 * Sets the connect and request timeouts to [timeoutMillis].
 */
internal class RequestTimeoutConfigurer(
    private val timeoutMillis: Long
) : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(configuration: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        configuration.connectTimeoutMillis = timeoutMillis
        configuration.requestTimeoutMillis = timeoutMillis
    }
}
