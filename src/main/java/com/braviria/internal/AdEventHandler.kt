package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts on the events the banner's ad page raises through the JS bridge (APTAd).
 */
internal class AdEventHandler(
    private val source: BannerViewModel,
    private val target: BannerView,
) : FlowCollector<Event> {

    override suspend fun emit(value: Event) {
        when (value) {
            // APTEnvAndroid.templateReady(): the template is ready, so its ready timeout must not fire.
            is TemplateReadyEvent -> target.isRefreshStopped.set(true)
            // onClickThrough(): result code 4.
            is ClickThroughEvent -> target.advertising.sendResult(target.root, 4)
            // open(uri): opened by JS, outside the app.
            is OpenUriEvent -> source.openLink(value.uri, false)
            // onAdShowFailed(code, message, extra) and closeAd().
            is ErrorEvent -> target.handleTermination(value.error)
            is AdClosingEvent -> target.handleTermination(value.error)
            else -> Logger.ADS.log(UnknownJsEventLog(value))
        }
    }
}
