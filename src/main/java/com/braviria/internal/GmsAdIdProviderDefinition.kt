/*
 * Koin definition that tries to build a GmsAdIdProvider from the scope's Context.
 */
package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GmsAdIdProviderDefinition : (Scope, ParametersHolder) -> GmsAdIdProvider? {
    override fun invoke(scope: Scope, params: ParametersHolder): GmsAdIdProvider? {
        // Any Throwable from resolving the context or constructing the provider is logged to CORE
        // and yields null.
        return runCatching {
            GmsAdIdProvider(scope.get<Context>())
        }.getOrElse {
            ErrorReporter.CORE.logError(it, GmsAdIdProviderErrorLog)
            null
        }
    }
}
