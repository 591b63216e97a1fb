package com.braviria.internal

internal class RenderCrashFlowCollector(
    private val owner: AdsFragment
) {
    /**
     * Suspends until renderCrashFlow completes, handing each value to RenderCrashCollector.
     */
    suspend fun collect() {
        owner.webViewClient.value.renderCrashFlow.collect(
            RenderCrashCollector(owner)
        )
    }
}
