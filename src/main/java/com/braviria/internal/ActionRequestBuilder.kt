/*
 * Runs a params block, then rewrites the request to post to /v1/<action> with the block's fields
 * nested.
 */
package com.braviria.internal

internal class ActionRequestBuilder(
    private val block: (RequestParams) -> Unit,
    private val action: String
) : (RequestParams) -> Unit {

    override fun invoke(params: RequestParams) {
        block(params)

        // Captured before the map is replaced; if the block added nothing, no params key is sent.
        val blockParams = params.postParams

        params.path = "/v1/$action"
        params.postParams = mutableMapOf(
            Pair("action", action)
        )

        if (blockParams.isNotEmpty()) {
            params.postParams["params"] = blockParams
        }
    }
}
