/*
 * Wraps a plain block as a suspend coroutine body that ignores its scope.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

internal class InvokeBlockLambda(private val block: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
