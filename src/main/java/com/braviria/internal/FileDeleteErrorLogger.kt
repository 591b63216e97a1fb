package com.braviria.internal

/**
 * Logged when a message file of the sending queue can't be deleted.
 */
internal object FileDeleteErrorLogger : () -> String {
    override fun invoke(): String = "Couldn't delete message file"
}
