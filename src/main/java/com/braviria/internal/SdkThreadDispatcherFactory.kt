/*
 * Builds a coroutine dispatcher over a new single-thread executor whose thread is named
 * "Braviria.Main" and is a daemon, so it won't keep the JVM running; each invoke makes another.
 */
package com.braviria.internal

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

object SdkThreadDispatcherFactory : () -> ExecutorCoroutineDispatcher {

    fun newMainThread(runnable: Runnable): Thread = Thread(runnable, "Braviria.Main").apply {
        isDaemon = true
    }

    fun createMainDispatcher(): ExecutorCoroutineDispatcher =
        Executors.newSingleThreadExecutor { runnable ->
            newMainThread(
                runnable
            )
        }.asCoroutineDispatcher()

    override fun invoke() = createMainDispatcher()
}
