package com.braviria.internal

/**
 * Logged when the app set id can't be fetched.
 */
internal object AppSetIdErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't get app set id"
}
