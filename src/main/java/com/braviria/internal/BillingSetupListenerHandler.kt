/*
 * Turns calls on a reflective proxy into a Kotlin callback: only onBillingSetupFinished with at
 * least one argument reaches the listener, with its first argument wrapped in BillingResult.
 */
package com.braviria.internal

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class BillingSetupListenerHandler(
    private val listener: (BillingResult) -> Unit,
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any {
        if (method?.name == "onBillingSetupFinished" && (args?.isNotEmpty() == true)) {
            // Failures in the wrapping or the listener are logged, not thrown to the proxy's
            // caller.
            try {
                listener(BillingResult(args[0]))
            } catch (exception: Exception) {
                ErrorReporter.CORE.logError(exception) { "Setup listener is not callable." }
            }
        }
        return Unit
    }
}
