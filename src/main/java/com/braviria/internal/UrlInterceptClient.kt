/*
 * Takes over every link navigation in the WebView. The URL is logged, replaced by defaultUrl when
 * empty, and pushed to the chrome client's event flow instead of being loaded.
 */
package com.braviria.internal

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlin.jvm.internal.Ref

internal class UrlInterceptClient(
    private val defaultUrl: String?,
    private val urlStream: AdWebChromeClient
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = Ref.ObjectRef<String?>().apply { element = request?.url?.toString() }
        ErrorReporter.ADS.report(null, WebChromeClientUrlLog(url))

        if (url.element.isNullOrEmpty() && !defaultUrl.isNullOrEmpty()) {
            ErrorReporter.ADS.report(null, HitUrlWarningMessage)
            url.element = defaultUrl
        }
        val value = url.element
        if (!value.isNullOrEmpty()) urlStream.eventFlow.tryEmit(value)

        // Returning true tells the WebView not to load the URL itself.
        return true
    }
}
