package com.braviria.internal

/**
 * Logged when an ad is loaded on a device without WebView.
 */
internal object LoadErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't load advertising: WebView is not available"
}
