package com.braviria.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow

public class EventFlowProvider(
    private val model: EventSender
) : () -> Flow<Event> {

    /**
     * Each call exposes the lazily created shared flow read-only, so collectors cannot emit into
     * it.
     */
    override fun invoke(): Flow<Event> = model.successFlowLazy.value.asSharedFlow()
}
