package com.braviria.internal

/** Collects the events of [source] and passes them to [listener]. */
internal class EventFlowCollector(
    private val source: AdViewModel,
    private val listener: BraviriaJsBridge
) {
    /**
     * Suspends until source.events ends; each event passes NativeEventFilter2 before
     * EventMapCollector.
     */
    suspend fun collect() {
        source.events.collect(
            NativeEventFilter2(
                downstream = EventMapCollector(listener),
                config = listener
            )
        )
    }
}
