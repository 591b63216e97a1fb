package com.braviria.internal

/**
 * Logged when the session can't be saved.
 */
internal object SessionSaveFailure : () -> String {
    override fun invoke(): String = "Couldn't save session"
}
