/*
 * Takes a base URL and HTML pair and loads the HTML into the banner's WebView as UTF-8 text/html.
 */
package com.braviria.internal

internal class HtmlContentLoadedHandler(
	private val bannerView: BannerView,
) : (Pair<String, String>) -> Unit {

	override fun invoke(event: Pair<String, String>) {
		val baseUrl = event.first
		val htmlContent = event.second
		// When the WebView is null, the event is dropped silently.
		bannerView.webView?.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "utf-8", null)
	}
}
