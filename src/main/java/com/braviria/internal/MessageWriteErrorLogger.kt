package com.braviria.internal

/**
 * Logged when a message can't be encoded for the sending queue.
 */
internal object MessageWriteErrorLogger : () -> String {
    override fun invoke(): String = "Couldn't encode message for the sending queue"
}
