package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OdidProviderDefinition : (Scope, ParametersHolder) -> OdidProvider? {
    /**
     * If resolving Context or building OdidProvider fails, the failure is reported and null is
     * returned, not thrown.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OdidProvider? = runCatching {
        OdidProvider(scope.get(Context::class, null, null))
    }.onFailure {
        ErrorReporter.CORE.report(it, ConfigProviderErrorMessage)
    }.getOrNull()
}
