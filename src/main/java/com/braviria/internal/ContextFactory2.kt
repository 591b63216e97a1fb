package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for AppConfigRepository.
 */
internal object ContextFactory2 : (Scope, ParametersHolder) -> AppConfigRepository? {

    override fun invoke(scope: Scope, holder: ParametersHolder): AppConfigRepository? {
        // A construction failure is logged and yields null, so consumers must handle a missing
        // repository instead of a crash.
        return try {
            AppConfigRepository(scope.get(Context::class))
        } catch (throwable: Throwable) {
            ErrorReporter.CORE.log(throwable, ConfigLoadErrorMessage)
            null
        }
    }
}
