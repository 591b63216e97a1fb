package com.braviria.internal

/**
 * Collects blocked URLs from a shared flow.
 *
 * @param parent The parent object from which the shared flow originates.
 */
internal class BlockedUrlFlowCollector(private val parent: AdsFragment) {
    /**
     * Collects blocked URLs from the shared flow.
     */
    suspend fun collect() {
        // Suspends until cancelled. The client is read once, so a later replacement is not
        // followed.
        parent.webViewClient.value.urlBlockedFlow.collect {
            parent.onBlockedUrlRequest(it)
        }
    }
}
