package com.braviria.internal

/**
 * Logged when the sending queue has no messages to send.
 */
internal object EmptyQueueLogMessage : () -> String {
    override fun invoke(): String = "Sending queue is empty"
}
