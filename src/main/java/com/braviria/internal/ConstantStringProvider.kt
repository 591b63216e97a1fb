/*
 * Supplies the same string, fixed at construction, on every call.
 */
package com.braviria.internal

internal class ConstantStringProvider(private val value: String) : () -> String {
    override fun invoke() = value
}
