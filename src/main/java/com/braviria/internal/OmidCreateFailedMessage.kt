package com.braviria.internal

/**
 * Logged when the OMID ad session can't be created.
 */
internal object OmidCreateFailedMessage : () -> String {
    override fun invoke(): String = "Couldn't create OMID ad session"
}
