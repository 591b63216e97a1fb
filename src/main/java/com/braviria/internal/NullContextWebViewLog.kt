/*
 * Lazily supplies the log message for onCreateWebView failing because Context is null.
 */
package com.braviria.internal

internal object NullContextWebViewLog : () -> String {

	override fun invoke() = "WebChromeClient#onCreateWebView: failed, cause: Context is null"
}
