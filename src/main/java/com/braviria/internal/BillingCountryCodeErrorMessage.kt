/*
 * Formats a billing country-code failure lazily, unwrapping a cancellation exception so the
 * underlying cause appears in the text.
 */
package com.braviria.internal

import io.ktor.client.utils.unwrapCancellationException

class BillingCountryCodeErrorMessage(private val exception: Exception) : () -> String {
    override fun invoke() = "Couldn't request google billing country code: ${exception.unwrapCancellationException()}"
}
