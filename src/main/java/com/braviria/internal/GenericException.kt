/*
 * ApiException built with -1 whose message is never null and falls back to a fixed default text.
 */
package com.braviria.internal

internal class GenericException : ApiException {

    constructor(message: String?) : super(message ?: "Unknown exception.", -1)

    /**
     * Message choice runs in order: the explicit message, then the cause's message, then "Unknown
     * exception.".
     */
    constructor(message: String?, cause: Throwable) : super(
            -1,
            message
                    ?: cause.message
                    ?: "Unknown exception.",
            cause
    )

}
