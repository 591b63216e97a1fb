/*
 * Error type with a fixed code of 1, built from a message and an optional cause.
 */
package com.braviria.internal

internal class MessageException : BraviriaError {
    constructor(message: String) : super(1, message, null)

    constructor(message: String, cause: Throwable?) : super(1, message, cause)
}
