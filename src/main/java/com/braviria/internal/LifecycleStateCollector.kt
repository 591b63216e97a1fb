/*
 * Turns app lifecycle changes into session and log-sending steps: foreground starts the tracking
 * session, starts the logging thread if it is not alive, and clears the running flag and send
 * time, while background flushes debug logs, saves the session and sets the running flag with the
 * current time.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/** Reacts to [LifecycleState] changes of the application. */
internal class LifecycleStateCollector(private val owner: BraviriaSdk) : FlowCollector<LifecycleState> {
    override suspend fun emit(value: LifecycleState) {
        when (value) {
            LifecycleState.FOREGROUND -> {
                owner.trackingLazy.value.startSession()

                owner.loggingLazy.value.run {
                    if (!sendingThread.isAlive) {
                        // The check is repeated under the lock so that two concurrent emits cannot
                        // both call start.
                        synchronized(sendingThread) {
                            if (!sendingThread.isAlive) {
                                sendingThread.start()
                            }
                        }
                    }
                    running = false
                    lastSendTime = 0
                }
            }
            LifecycleState.BACKGROUND -> {
                owner.logger.apply {
                    // A null debugEnabled counts as disabled.
                    if (debugEnabled == true) flusher.flush()
                }
                owner.trackingLazy.value.saveSession()

                owner.loggingLazy.value.run {
                    running = true
                    lastSendTime = System.currentTimeMillis()
                }
            }
        }
    }
}
