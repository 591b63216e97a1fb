package com.braviria.internal

/**
 * Job to collect events from the ViewModel's event flow.
 *
 * @param source Video ad fragment
 */
internal class CollectFlowJob(private val source: AdsFragment) {
    suspend fun run() {
        // Suspends until the events flow completes; only JS-sourced events reach
        // VideoEventCollector.
        source.viewModel.events.collect(
            SourceFilterCollector(
                VideoEventCollector(source),
            ),
        )
    }
}
