/*
 * Supplies a fixed log message for a missing WebViewTransport.
 */
package com.braviria.internal

internal object WebViewTransportMissingLog : () -> String {
    override fun invoke(): String {
        return "WebChromeClient#onCreateWebView: failed, cause: WebViewTransport is null"
    }
}
