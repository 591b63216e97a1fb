package com.braviria.internal

/**
 * Logged when the banner's WebView can't be destroyed.
 */
internal object WebViewDestroyFailureMessage : () -> String {
    override fun invoke(): String = "Couldn't destroy WebView"
}
