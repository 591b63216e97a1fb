package com.braviria.internal

/**
 * Logged when a banner not yet attached to a window is asked to show its ad.
 */
internal object ShowBeforeAttachLogMessage : () -> String {
    override fun invoke(): String = "Banner is not attached to window, ad is not shown"
}
