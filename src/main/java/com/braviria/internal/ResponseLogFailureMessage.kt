package com.braviria.internal

/**
 * Logged when an HTTP response can't be written to the call log.
 */
internal class ResponseLogFailureMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String = "Couldn't log response, cause: $cause"
}
