package com.braviria.internal

/**
 * Logged when a destroyed banner is asked to show its ad.
 */
internal object ShowAfterDestroyLogMessage : () -> String {
    override fun invoke(): String = "Banner is destroyed, ad is not shown"
}
