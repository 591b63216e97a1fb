package com.braviria.internal

/**
 * Logged when the video player reports an error; the text is the exception's.
 */
internal class PlayerErrorMessage(private val exception: PlayerException) : () -> String {
    override fun invoke(): String = "${exception.message}"
}
