package com.braviria.internal

/**
 * Logged when no root view is found for visibility tracking.
 */
internal object ViewNotFoundMessage : () -> String {
    override fun invoke(): String = "VisibilityTracker root view is not found"
}
