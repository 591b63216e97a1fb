/*
 * Returns the same fixed string each time it is invoked.
 */
package com.braviria.internal

internal class StringSupplier2(private val value: String) : () -> String {
    override fun invoke(): String = value
}
