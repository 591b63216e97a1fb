package com.braviria.internal

import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The main worker loop for the sending queue.
 */
internal class SendingQueueLoop(private val sender: EventSender) {

    /**
     * Runs the main sending loop.
     */
    @Suppress("SUSPENSION_POINT_INSIDE_CRITICAL_SECTION")
    suspend fun run() {
        withContext(MainThread.dispatcherIO) {
            // Runs once on the IO dispatcher before the loop starts.
            TempFileCleanup(sender.storage).cleanUp()
        }

        // Never exits on its own; ends at the next round after the coroutine is cancelled.
        while (currentCoroutineContext().isActive) {
            // await releases queueLock while waiting and reacquires it before returning.
            sender.queueLock.withLock {
                try {
                    sender.sendQueuedEvents()
                    // Wait for a signal or at most 10 seconds before the next round.
                    sender.queueCondition.await(10, TimeUnit.SECONDS)
                } catch (exception: InterruptedException) {
                    // On interrupt, one more send runs and then the loop continues.
                    sender.sendQueuedEvents()
                }
            }
        }
    }
}
