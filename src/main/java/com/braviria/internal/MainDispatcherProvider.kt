/*
 * Supplies the Android main-thread coroutine dispatcher on each call.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal object MainDispatcherProvider : Function0<CoroutineDispatcher> {
    override fun invoke() = Dispatchers.Main
}
