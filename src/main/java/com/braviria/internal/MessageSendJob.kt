/*
 * A coroutine job that hands one message to the sender's enrichAndSend; the scope is not used.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

internal class MessageSendJob(
    private val manager: EventSender,
    private val message: ServerMessage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.enrichAndSend(message)
    }
}
