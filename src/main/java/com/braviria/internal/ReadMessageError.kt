/*
 * Supplies a message saying the given message couldn't be read.
 */
package com.braviria.internal

internal class ReadMessageError(private val message: String) : () -> String {
    override fun invoke(): String = "Couldn't read a message: $message."
}
