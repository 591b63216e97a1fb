/*
 * Feeds the view model's events through AdErrorEventFilter, then ErrorEventMapper, into
 * AdBridgeEventCollector; run suspends while collecting.
 */
package com.braviria.internal

internal class JsBridgeErrorsJob(
    private val viewModel: AdViewModel,
    private val bridge: BraviriaJsBridge
) {
    suspend fun run() {
        val collector = AdBridgeEventCollector(bridge)
        val filter = ErrorEventMapper(collector)

        viewModel.events.collect(AdErrorEventFilter(filter))
    }
}
