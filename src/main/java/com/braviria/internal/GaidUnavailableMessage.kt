/*
 * Builds a warning text that embeds the cause's toString when invoked.
 */
package com.braviria.internal

internal class GaidUnavailableMessage(private val cause: Throwable) : () -> String {
    override fun invoke() = "GAID is not available: cause: $cause"
}
