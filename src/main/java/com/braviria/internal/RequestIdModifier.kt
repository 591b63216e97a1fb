/*
 * Stamps each request's post parameters with a fresh random UUID under idRequest.
 */
package com.braviria.internal

import java.util.UUID

internal object RequestIdModifier : (RequestParams) -> Unit {

    override fun invoke(request: RequestParams) {
        request.postParams.put("idRequest", UUID.randomUUID().toString())
    }
}
