/*
 * A request configurer that leaves every HttpRequestBuilder untouched when invoked.
 */
package com.braviria.internal

import io.ktor.client.request.HttpRequestBuilder

internal object NoOpRequestConfigurer : (HttpRequestBuilder) -> Unit {
    override fun invoke(requestBuilder: HttpRequestBuilder) {
    }
}
