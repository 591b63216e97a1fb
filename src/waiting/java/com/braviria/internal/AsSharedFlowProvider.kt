package com.braviria.internal

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AsSharedFlowProvider(private val owner: EventSender) : () -> SharedFlow<Event> {
    /**
     * Read-only view: callers can collect the events but cannot emit into mutableEvents.
     */
    override fun invoke(): SharedFlow<Event> =
        owner.mutableEvents.asSharedFlow()
}
