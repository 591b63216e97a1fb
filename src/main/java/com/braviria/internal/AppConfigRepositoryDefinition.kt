/*
 * Builds a GaidProvider from the scope's Context; any Throwable from the lookup or the constructor
 * is logged with ConfigLoadErrorMessage, and the definition yields null instead.
 */
package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for GaidProvider.
 */
internal object AppConfigRepositoryDefinition : (Scope, ParametersHolder) -> GaidProvider? {

    override fun invoke(scope: Scope, holder: ParametersHolder): GaidProvider? {
        return try {
            GaidProvider(scope.get(Context::class))
        } catch (throwable: Throwable) {
            ErrorReporter.CORE.log(throwable, ConfigLoadErrorMessage)
            null
        }
    }
}
