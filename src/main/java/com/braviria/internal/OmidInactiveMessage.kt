package com.braviria.internal

/**
 * Logged when OMID is not active, so no ad session is created.
 */
internal object OmidInactiveMessage : () -> String {
    override fun invoke(): String = "OMID is not active, no ad session created"
}
