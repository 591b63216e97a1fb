package com.braviria.internal

/**
 * Error message for unknown object types.
 *
 * @param value The unknown object
 */
internal class UnknownTypeMessage(private val value: Any) : () -> String {
    override fun invoke(): String {
        // The runtime class is included because toString alone may not reveal the type.
        return "Unknown type: ${value.javaClass} - $value"
    }
}
