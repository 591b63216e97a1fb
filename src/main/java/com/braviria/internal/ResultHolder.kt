/*
 * Carries an optional country code holder built alongside a billing result.
 */
package com.braviria.internal

internal class ResultHolder(
    result: BillingResult,
    val value: CountryCodeHolder?
) {
}
