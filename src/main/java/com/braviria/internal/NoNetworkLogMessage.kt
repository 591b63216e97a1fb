package com.braviria.internal

/**
 * Logged when queued messages are not sent for lack of an active network.
 */
internal object NoNetworkLogMessage : () -> String {
    override fun invoke(): String = "No active network, queued messages are not sent"
}
