package com.braviria.internal

/** Collects the events of [source] and passes them to [listener]. */
internal class EventFlowCollector(
    private val source: AdViewModel,
    private val listener: BraviriaJsBridge
) {
    /**
     * Suspends until source.events ends; each event passes JsBridgeEventFilter before
     * EventMapCollector.
     */
    suspend fun collect() {
        source.events.collect(
            JsBridgeEventFilter(
                downstream = EventMapCollector(listener),
                bridge = listener
            )
        )
    }
}
