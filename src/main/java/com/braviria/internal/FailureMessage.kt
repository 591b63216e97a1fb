package com.braviria.internal

/**
 * Logged when a Google Play services task fails.
 */
internal object FailureMessage : () -> String {
    override fun invoke(): String = "Task failed"
}
