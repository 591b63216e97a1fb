package com.braviria.internal

/**
 * Logged when the saved session can't be parsed.
 */
internal object SessionLoadFailure : () -> String {
    override fun invoke(): String = "Couldn't parse saved session"
}
