package com.braviria.internal

import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock
import kotlinx.coroutines.withContext

/**
 * The main worker loop for the sending queue.
 */
internal class ConditionWaitJob(private val sender: EventSender) {

    /**
     * Runs the main sending loop.
     */
    suspend fun run() {
        withContext(MainThread.dispatcherIO) {
            // Runs once on the IO dispatcher before the loop starts.
            TempFileCleanup(sender.storage)
        }

        // Never exits on its own; ends only when the coroutine is cancelled.
        while (true) {
            // await releases queueLock while waiting and reacquires it before returning.
            sender.queueLock.withLock {
                try {
                    sendQueuedEvents(sender)
                    // Wait for a signal or at most 10 seconds before the next round.
                    sender.queueCondition.await(10, TimeUnit.SECONDS)
                } catch (exception: InterruptedException) {
                    // On interrupt, one more send runs and then the loop continues.
                    sendQueuedEvents(sender)
                }
            }
        }
    }
}
