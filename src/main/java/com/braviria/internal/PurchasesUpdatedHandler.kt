package com.braviria.internal

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Proxy handler for the billing client's purchases listener: the SDK buys nothing, so every call
 * just returns Unit.
 */
internal class PurchasesUpdatedHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any = Unit
}
