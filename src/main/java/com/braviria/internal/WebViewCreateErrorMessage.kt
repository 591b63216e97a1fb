package com.braviria.internal

/**
 * Represents the error message that is logged when a WebView cannot be created.
 * @property throwable The exception that caused the error.
 */
internal class WebViewCreateErrorMessage(private val throwable: Throwable) : () -> String {
    /** Returns the error message for the failure to create a WebView. */
    override fun invoke() = "WebChromeClient#onCreateWebView: failed with exception: ${throwable.message}"
}
