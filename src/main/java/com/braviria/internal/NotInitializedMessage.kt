package com.braviria.internal

/**
 * Logged when revenue is tracked before the SDK is initialized; it is dropped.
 */
internal object NotInitializedMessage : () -> String {
    override fun invoke(): String = "Braviria SDK is not initialized. Revenue is not tracked."
}
