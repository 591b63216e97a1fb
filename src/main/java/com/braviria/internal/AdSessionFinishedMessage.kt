package com.braviria.internal

/**
 * Logged before the OMID ad session of a shown ad is finished.
 */
internal object AdSessionFinishedMessage : () -> String {
    override fun invoke(): String = "Finishing OMID ad session"
}
