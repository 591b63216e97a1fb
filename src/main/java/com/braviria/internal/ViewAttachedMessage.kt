package com.braviria.internal

/**
 * Logged when the tracked view is attached and its root view is used.
 */
internal object ViewAttachedMessage : () -> String {
    override fun invoke(): String = "VisibilityTracker view is attached to window, using its root view"
}
