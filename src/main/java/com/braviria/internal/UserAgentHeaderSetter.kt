/*
 * Adds a User-Agent header built from the device info; append adds a value rather than replacing
 * an existing one.
 */
package com.braviria.internal

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

internal class UserAgentHeaderSetter(private val urlBuilder: UrlBuilder) : Function1<HeadersBuilder, Unit> {
    override fun invoke(headers: HeadersBuilder) {
        headers.append(HttpHeaders.UserAgent, urlBuilder.device.userAgent())
    }
}
