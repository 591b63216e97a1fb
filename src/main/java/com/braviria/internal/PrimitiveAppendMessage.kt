package com.braviria.internal

/**
 * Lazy message supplier for a plain value that couldn't be appended to the query string.
 */
internal class PrimitiveAppendMessage(private val value: Any) : () -> String {
    override fun invoke(): String = "Couldn't append $value"
}
