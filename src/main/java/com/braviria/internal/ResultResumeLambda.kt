/*
 * Resumes a suspended coroutine with the billing result and country code. Invoking it twice
 * throws, because a continuation can resume only once.
 */
package com.braviria.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResultResumeLambda(private val continuation: Continuation<ResultHolder>) : (BillingResult, CountryCodeHolder?) -> Unit {
    override fun invoke(result: BillingResult, code: CountryCodeHolder?) {
        continuation.resume(ResultHolder(result, code))
    }
}
