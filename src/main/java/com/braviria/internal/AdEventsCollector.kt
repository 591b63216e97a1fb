package com.braviria.internal

internal class AdEventsCollector(
    private val target: BannerView,
    private val source: BannerViewModel
) {
    /**
     * Only JS-sourced events of the view model reach the handler.
     */
    suspend fun collect() {
        source.events.collect(
            JsEventFilterCollector(AdEventHandler(source, target))
        )
    }
}
