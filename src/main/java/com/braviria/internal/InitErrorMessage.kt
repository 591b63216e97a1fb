package com.braviria.internal

/**
 * Logged when an ad is loaded before the SDK is initialized.
 */
internal object InitErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't load advertising: Braviria SDK is not initialized"
}
