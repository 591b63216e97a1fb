/*
 * Serves as the InvocationHandler behind a dynamic proxy. It turns an onBillingConfigResponse call
 * into a call of the Kotlin listener with wrapped arguments, and ignores every other method name.
 */
package com.braviria.internal

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class BillingConfigListenerProxy(
    private val listener: (BillingResult, CountryCodeHolder?) -> Unit
) : InvocationHandler {

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? {
        when (method?.name) {

            "onBillingConfigResponse" -> {


                if (!args.isNullOrEmpty())
                    try {
                        // A null first argument, or any exception while wrapping or inside the
                        // listener, is caught and logged, not thrown to the proxy's caller.
                        val result = BillingResult(args[0]!!)
                        val countryCode = args.getOrNull(1)?.let { CountryCodeHolder(it) } // second argument may be null

                        listener(
                            result, countryCode,
                        )
                    } catch (e: Exception) {
                        ErrorReporter.CORE.logError(e) { "Callback container failed" }
                    }
            }

            else -> {
            }
        }
        // Unit is returned for every method name.
        return Unit
    }

}
