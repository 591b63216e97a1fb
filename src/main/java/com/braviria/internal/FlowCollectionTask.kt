/*
 * Suspends while collecting the view model's events, passing each one through ErrorEventFilter and
 * ErrorEventCollector to the bridge.
 */
package com.braviria.internal

internal class FlowCollectionTask(private val viewModel: PlayerViewModel, private val sink: VideoWebBridge) {
    suspend operator fun invoke() {
        viewModel.events.collect(ErrorEventFilter(ErrorEventCollector(sink)))
    }
}
