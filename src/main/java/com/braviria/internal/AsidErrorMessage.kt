/*
 * Supplies, on call, a message that ASID is unavailable, naming the cause.
 */
package com.braviria.internal

internal class AsidErrorMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String = "ASID is not available, cause: $cause"
}
