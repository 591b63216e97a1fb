/*
 * Supplies Dispatchers.Default, the shared coroutine pool for CPU-bound work, on each call.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DefaultDispatcherProvider : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return Dispatchers.Default
    }
}
