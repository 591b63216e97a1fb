package com.braviria.internal

import android.content.Context

/**
 * Owns the store billing connection and caches the billing country code it reports.
 */
class BillingCountryCodeProvider(context: Context) {
    /**
     * Null when the billing library is absent or the client can't be built.
     */
    internal val billingConnection: BillingClientWrapper? = try {
        BillingClientWrapper(context)
    } catch (e: Exception) {
        ErrorReporter.CORE.logError(e, BillingCreationErrorMessage(e))
        null
    }

    /**
     * The country code once asked for; the empty string when there is none.
     */
    @Volatile
    var cachedToken: String? = null

    /**
     * Asks the billing client only the first time; a failure gives null and is asked again later.
     */
    suspend fun getCountryCode(): String? = cachedToken ?: try {
        BillingCountryCodeRequest(this)()
    } catch (e: Exception) {
        ErrorReporter.CORE.logError(e, BillingCountryCodeErrorMessage(e))
        null
    }
}
