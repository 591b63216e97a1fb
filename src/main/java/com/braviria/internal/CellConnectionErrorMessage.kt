/*
 * Lazily builds the log text for a failed cell connection-type lookup from the exception's
 * message.
 */
package com.braviria.internal

internal class CellConnectionErrorMessage(private val cause: Exception) : Function0<String> {
    override fun invoke() = "Can't get cell connection type: ${cause.message}"
}
