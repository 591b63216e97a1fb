/*
 * Exposes a mutable shared flow as a read-only Flow each time the provider is invoked.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class EventFlowProvider<T>(
    private val model: MutableSharedFlow<T>
) : () -> Flow<T> {

    override fun invoke(): Flow<T> = model.asSharedFlow()
}
