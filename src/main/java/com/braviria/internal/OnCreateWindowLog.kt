/*
 * Lazily builds a log line with the URL and window type received by onCreateWindow.
 */
package com.braviria.internal

internal class OnCreateWindowLog(
	private val url: String,
	private val type: Int,
) : () -> String {

	override fun invoke() = "WebChromeClient#onCreateWindow got: url - $url, type - $type"
}
