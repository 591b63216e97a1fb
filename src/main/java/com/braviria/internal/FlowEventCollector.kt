package com.braviria.internal

/**
 * Listens to [AssetWebViewClient] events and acts accordingly.
 */
internal class FlowEventCollector(private val eventHub: AssetWebViewClient, private val target: BannerView) {

    /**
     * Collects the events of the shared flow into the target.
     */
    suspend fun run() {
        // Suspends while the flow is collected; each emission goes to a BannerEventCollector
        // wrapping target.
        eventHub.renderCrashFlow.collect(BannerEventCollector(target))
    }

}
