package com.braviria.internal

/**
 * Logged when a message file of the sending queue can't be read.
 */
internal object FileReadErrorLog : () -> String {
    override fun invoke(): String = "Couldn't read message file"
}
