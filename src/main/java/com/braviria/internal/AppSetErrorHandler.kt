package com.braviria.internal

/**
 * Logged when the app set id can't be fetched.
 */
internal object AppSetErrorHandler : () -> String {
    override fun invoke(): String = "Couldn't get app set id"
}
