package com.braviria.internal

/**
 * Logged when a banner is asked to show its ad before it is loaded.
 */
internal object ShowBeforeLoadLogMessage : () -> String {
    override fun invoke(): String = "Banner ad is not loaded, ad is not shown"
}
