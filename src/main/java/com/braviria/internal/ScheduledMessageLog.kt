/*
 * Lazily builds a log line saying a server message is scheduled for another time.
 */
package com.braviria.internal

internal class ScheduledMessageLog(
    private val scheduledTime: Long,
    private val message: ServerMessage
) : Function0<String> {
    override fun invoke(): String {
        return "Message is scheduled for another time($scheduledTime): $message"
    }
}
