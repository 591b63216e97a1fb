package com.braviria.internal

/**
 * A class for collecting and handling page finished events for a BannerView.
 *
 * @property owner The BannerView instance.
 * @property target The AdViewModel instance associated with the BannerView.
 */
internal class BannerFlowCollector(private val owner: BannerView, private val target: BannerViewModel) {
    /**
     * Collects and handles page finished events for the BannerView.
     */
    suspend fun collect() {
        // Suspends until cancelled. Every page-finished event is handed to a BannerOpenLinkCollector bound
        // to target.
        owner.chromeClient.eventFlow.collect(BannerOpenLinkCollector(target))
    }
}
