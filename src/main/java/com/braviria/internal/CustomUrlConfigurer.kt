/*
 * Runs the caller's setup block first, then sets url, type CUSTOM_URL and method GET, so the block
 * cannot override them.
 */
package com.braviria.internal

import java.net.URL

internal class CustomUrlConfigurer(
    private val block: RequestParams.() -> Unit,
    private val url: URL
) : (RequestParams) -> Unit {

    override fun invoke(requestParams: RequestParams) {
        block(requestParams)
        requestParams.url = url
        requestParams.type = MessageSource.CUSTOM_URL
        requestParams.method = RequestMethod.GET
    }
}
