/*
 * Wraps a fixed string as a function that returns it on every call.
 */
package com.braviria.internal

internal class StringSupplier(private val value: String) : () -> String {
    override fun invoke(): String = value
}
