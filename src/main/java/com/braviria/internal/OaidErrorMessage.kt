/*
 * Supplies, on call, a message that OAID is unavailable, naming the cause.
 */
package com.braviria.internal

internal class OaidErrorMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String = "OAID is not available, cause: $cause"
}
