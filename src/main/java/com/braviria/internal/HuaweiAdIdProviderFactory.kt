/*
 * Koin definition that builds a HuaweiAdIdProvider from the scope's Context; any Throwable while
 * resolving or constructing is logged to CORE and yields null.
 */
package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HuaweiAdIdProviderFactory : (Scope, ParametersHolder) -> HuaweiAdIdProvider? {

    override fun invoke(scope: Scope, params: ParametersHolder): HuaweiAdIdProvider? = try {
        HuaweiAdIdProvider(scope.get(Context::class))
    } catch (t: Throwable) {
        ErrorReporter.CORE.log(t, HuaweiAdIdProviderErrorLog)
        null
    }
}
