package com.braviria.internal

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AsSharedFlowProvider<T>(private val owner: MutableSharedFlow<T>) : () -> SharedFlow<T> {
    /**
     * Read-only view: callers can collect the events but cannot emit into owner.
     */
    override fun invoke(): SharedFlow<T> =
        owner.asSharedFlow()
}
