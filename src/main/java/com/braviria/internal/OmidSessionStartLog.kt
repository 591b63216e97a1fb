package com.braviria.internal

/**
 * Logged before the OMID ad session is started.
 */
internal object OmidSessionStartLog : () -> String {
    override fun invoke(): String = "Starting OMID ad session"
}
