/*
 * Collects urlBlockedFlow into a UriEventEmitter for the banner view model until the flow ends.
 */
package com.braviria.internal

internal class UrlBlockedCollectJob(private val viewModel: AssetWebViewClient, private val target: BannerViewModel) {
    suspend operator fun invoke() {
        viewModel.urlBlockedFlow.collect(UriEventEmitter(target))
    }
}
