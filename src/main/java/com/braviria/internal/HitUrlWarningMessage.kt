/*
 * Fixed warning text, logged when the fallback URL replaces an empty one.
 */
package com.braviria.internal

internal object HitUrlWarningMessage : () -> String {
    override fun invoke(): String = "WebChromeClient#onCreateWebView: hitUrl will be used instead"
}
