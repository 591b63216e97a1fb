package com.braviria.internal

/**
 * Logged when the sending queue directory can't be cleaned up.
 */
internal object QueueCleanupErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't clean up sending queue directory"
}
