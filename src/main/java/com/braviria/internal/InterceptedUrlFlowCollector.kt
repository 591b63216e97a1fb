package com.braviria.internal

internal class InterceptedUrlFlowCollector(private val fragment: AdsFragment) {

	suspend fun collect() {
		val webClient = fragment.webChromeClient.value
		val sharedFlow = webClient.sharedEventFlow
		// Suspends while collecting, forwarding each event to FragmentOpenLinkCollector.
		sharedFlow.collect(FragmentOpenLinkCollector(fragment))
	}
}
