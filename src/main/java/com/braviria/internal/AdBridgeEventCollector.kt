package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each collected [AdEvent] to [BraviriaJsBridge.sendEvent].
 */
internal class AdBridgeEventCollector(
    private val listener: BraviriaJsBridge
) : FlowCollector<AdEvent> {
    /**
     * Forwards every event in flow order without filtering; emit returns only after sendEvent.
     */
    override suspend fun emit(value: AdEvent) {
        listener.sendEvent(value)
    }
}
