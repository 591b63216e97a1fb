package com.braviria.internal

/**
 * Logged when a window is requested without a result message.
 */
internal object WebViewErrorMessage : () -> String {
    override fun invoke(): String = "WebChromeClient#onCreateWebView: failed, cause: resultMsg is null"
}
