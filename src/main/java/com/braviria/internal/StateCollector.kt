package com.braviria.internal

internal class StateCollector(
    private val owner: AdsFragment
) {
    /**
     * Suspends until renderCrashFlow completes, handing each value to StringMessageCollector.
     */
    suspend fun collect() {
        owner.webViewClient.value.renderCrashFlow.collect(
            StringMessageCollector(owner)
        )
    }
}
