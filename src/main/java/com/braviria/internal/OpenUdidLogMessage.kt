package com.braviria.internal

/**
 * Logged when the OpenUDID can't be read.
 */
internal object OpenUdidLogMessage : () -> String {
    override fun invoke(): String = "Couldn't read OpenUDID"
}
