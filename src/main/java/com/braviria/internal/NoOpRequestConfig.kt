/*
 * Request-builder hook that leaves the Ktor HttpRequestBuilder unchanged.
 */
package com.braviria.internal

import io.ktor.client.request.HttpRequestBuilder

internal object NoOpRequestConfig : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) = Unit
}
