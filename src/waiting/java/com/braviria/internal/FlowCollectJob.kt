package com.braviria.internal

@Suppress("CanBeParameter")
internal class FlowCollectJob(
    private val store: AdViewModel,
    private val transform: (Event?) -> Event?,
    private val collector: AptEventBridge,
) {
    /**
     * Events pass transform filtering, then ErrorEventCollector2, then JsEventCollector; suspends
     * until events completes.
     */
    suspend fun run() = store.events
            .collect(FilteringFlowCollector(ErrorEventCollector2(JsEventCollector(collector)), transform))
}
