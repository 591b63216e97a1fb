package com.braviria.internal

/**
 * Puts the keys of a request body: `"k" to v` always, `"k" optTo v` only when v is not null.
 */
internal class RequestBodyScope(private val body: MutableMap<String, Any?>) {
    infix fun String.to(value: Any?) {
        body[this] = value
    }

    infix fun String.optTo(value: Any?) {
        if (value != null) body[this] = value
    }
}

/**
 * Runs [block] over the POST params, so its keys go to the top level of the body.
 */
internal fun RequestParams.requestBody(block: RequestBodyScope.() -> Unit) {
    RequestBodyScope(postParams).block()
}
