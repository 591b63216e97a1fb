package com.braviria.internal

internal class StateFlowCollector(private val viewModel: AdsFragment) {

	suspend fun collect() {
		val webClient = viewModel.webChromeClient.value
		val sharedFlow = webClient.sharedEventFlow
		// Suspends while collecting, forwarding each event to MessageToWebCollector.
		sharedFlow.collect(MessageToWebCollector(viewModel))
	}
}
