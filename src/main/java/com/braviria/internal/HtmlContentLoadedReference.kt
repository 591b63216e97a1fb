/*
 * Loads an HTML pair into the fragment's web view, with the first element as the base URL and the
 * second as the UTF-8 page body.
 */
package com.braviria.internal

internal class HtmlContentLoadedReference(private val receiver: AdsFragment) : Function1<Pair<String, String>, Unit> {
    override fun invoke(content: Pair<String, String>) {
        receiver.webView.loadDataWithBaseURL(content.first, content.second, "text/html", "utf-8", null)
    }
}
