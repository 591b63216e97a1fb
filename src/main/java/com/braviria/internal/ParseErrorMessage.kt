package com.braviria.internal

/**
 * Logged when the saved remote config can't be parsed.
 */
internal object ParseErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't parse saved remote config"
}
