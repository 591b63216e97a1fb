package com.braviria.internal

import java.util.UUID

private object RequestIdModifier : (PendingRequest) -> Unit {

    override fun invoke(request: PendingRequest) {
        // A new random UUID is made on every call, so repeated requests get distinct values.
        request.postParams.put("idRequest", UUID.randomUUID().toString())
    }
}
