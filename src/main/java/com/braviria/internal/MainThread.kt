/*
 * Holds lazily built coroutine dispatchers and a main-thread handler, each created on first use by
 * its provider object, and runs actions on the main thread.
 */
package com.braviria.internal

import android.os.Looper

/** Utility object for managing coroutine dispatchers and main thread execution. */
internal object MainThread {

    val mainLazy = lazy(SdkThreadDispatcherFactory)

    val ioLazy = lazy(DefaultDispatcherProvider)

    val computeLazy = lazy(LimitedIoDispatcher)

    val timerLazy = lazy(MainDispatcherProvider)

    val mainHandler = lazy(MainHandlerProvider)

    val main get() = mainLazy.value
    val io get() = ioLazy.value
    val compute get() = computeLazy.value
    /**
     * These three aliases return the compute dispatcher, not io.
     */
    val background get() = computeLazy.value
    val backgroundDispatcher get() = computeLazy.value
    val dispatcherIO get() = computeLazy.value

    fun runOnMainThread(action: () -> Unit) {
        // On the main thread the action runs at once; otherwise it is posted and runs later.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            action.invoke()
        } else {
            mainHandler.value.post(action)
        }
    }
}
