/*
 * Supplies log text for a server message that couldn't be queued.
 */
package com.braviria.internal

internal class QueueErrorMessage(private val message: ServerMessage) : Function0<String> {
    override fun invoke(): String {
        return "Couldn't add message to queue: $message"
    }
}
