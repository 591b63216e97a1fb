/*
 * Collects the store's events through FilteringFlowCollector with the predicate, then
 * ErrorEventCollector2 and JsEventCollector, into the bridge; never returns normally.
 */
package com.braviria.internal

@Suppress("CanBeParameter")
internal class FlowCollectJob(
    private val store: AdViewModel,
    private val transform: (Event) -> Boolean,
    private val collector: AptEventBridge,
) {
    suspend fun run(): Nothing = store.events
            .collect(FilteringFlowCollector(ErrorEventCollector2(JsEventCollector(collector)), transform))
}
