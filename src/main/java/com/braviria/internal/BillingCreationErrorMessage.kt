/*
 * Supplies, when invoked, the log text for a billing setup exception.
 */
package com.braviria.internal

internal class BillingCreationErrorMessage(private val exception: Exception) : Function0<String> {
    override fun invoke(): String {
        return "Couldn't create google billing: $exception"
    }
}
