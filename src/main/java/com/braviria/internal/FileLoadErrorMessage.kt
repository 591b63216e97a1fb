package com.braviria.internal

/**
 * Logs the text the caller built for a failed file load.
 */
internal class FileLoadErrorMessage(private val message: String) : () -> String {
    override fun invoke(): String = message
}
