/*
 * Wraps a fixed string as a lambda that returns the same value on every call.
 */
package com.braviria.internal

internal class ConstantStringLambda(private val value: String) : Function0<String> {
    override fun invoke() = value
}
