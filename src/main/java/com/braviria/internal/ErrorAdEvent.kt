/*
 * The "error" ad event, carrying a message and an error code in its data.
 */
package com.braviria.internal

internal class ErrorAdEvent constructor(message: String, errorCode: Int) : AdEvent("error") {

    /**
     * The error's message and code are taken from a native error event.
     */
    constructor(event: NativeErrorEvent) : this(event.error.message, event.error.code)

    init {
        // The keys are "errorCode" and "error".
        data.put("errorCode", errorCode)
        data.put("error", message)
    }
}
