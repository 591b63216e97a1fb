/*
 * Lazily builds the message for a map that couldn't be appended.
 */
package com.braviria.internal

internal class MapAppendErrorMessage(private val map: Map<*, *>) : () -> String {
    override fun invoke(): String {
        return "Couldn't append $map as Map<String, Any>"
    }
}
