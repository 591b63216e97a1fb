package com.braviria.internal

/**
 * Logged when a queued message can't be sent.
 */
internal object RequestErrorLogMessage : () -> String {
    override fun invoke(): String = "Couldn't send request"
}
