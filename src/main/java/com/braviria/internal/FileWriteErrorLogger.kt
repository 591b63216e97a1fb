package com.braviria.internal

/**
 * Logged when a message file of the sending queue can't be written.
 */
internal object FileWriteErrorLogger : () -> String {
    override fun invoke(): String = "Couldn't write message file"
}
