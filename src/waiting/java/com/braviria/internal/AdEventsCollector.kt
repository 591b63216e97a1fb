package com.braviria.internal

internal class AdEventsCollector(
    private val target: BannerView,
    private val source: AdEventSource
) {
    /**
     * The source must be an AdEventSourceImpl; any other type throws ClassCastException.
     */
    suspend fun collect() {
        (source as AdEventSourceImpl).events.collect(
            JsEventFilterCollector(AdEventHandler(source, target))
        )
    }
}
