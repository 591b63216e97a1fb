/*
 * Builds a log message naming a server message added to the queue, only when invoked.
 */
package com.braviria.internal

internal class QueuedMessageDescription(private val message: ServerMessage) : Function0<String> {
    override operator fun invoke(): String {
        return "Message was added to queue: ${message}"
    }
}
