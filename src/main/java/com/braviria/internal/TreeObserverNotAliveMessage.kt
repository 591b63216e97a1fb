package com.braviria.internal

/**
 * Logged when the root view's ViewTreeObserver is not alive.
 */
internal object TreeObserverNotAliveMessage : () -> String {
    override fun invoke(): String = "VisibilityTracker ViewTreeObserver is not alive"
}
