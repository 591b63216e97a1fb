package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ends the banner with a display failure when its WebView's render process is gone; each value is
 * the crash message.
 */
internal class BannerEventCollector(private val target: BannerView) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        target.handleTermination(WrappedException(IllegalStateException(value)))
    }
}
