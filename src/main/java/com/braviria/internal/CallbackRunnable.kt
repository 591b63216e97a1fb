package com.braviria.internal

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs callback on its own thread once per unit of time while started (the buffered debug logger
 * flushes each minute); signal and flush run it at once on that thread, started or not.
 */
internal class CallbackRunnable(private val callback: () -> Unit, private val unit: TimeUnit) : Runnable {
    private val executor by lazy { Executors.newSingleThreadScheduledExecutor() }
    private var task: ScheduledFuture<*>? = null

    override fun run() = callback()

    @Synchronized
    fun start() {
        if (task == null) task = executor.scheduleWithFixedDelay(this, 1, 1, unit)
    }

    @Synchronized
    fun stop() {
        task?.cancel(false)
        task = null
    }

    fun signal() {
        executor.execute(this)
    }

    fun flush() {
        executor.execute(this)
    }
}
