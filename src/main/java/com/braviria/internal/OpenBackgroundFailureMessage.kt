package com.braviria.internal

/**
 * Logs the text the caller built for a failed openBackground call.
 */
internal class OpenBackgroundFailureMessage(private val message: String) : () -> String {
    override fun invoke(): String = message
}
