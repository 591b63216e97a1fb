package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition providing a lazily created [SharedPreferencesFactory].
 */
internal object LazyContextFactory : Function2<Scope, ParametersHolder, Lazy<SharedPreferencesFactory>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Lazy<SharedPreferencesFactory> {
        // Context is resolved when the definition runs, not on first access.
        val context = scope.get<Context>()
        // SharedPreferencesFactory is built on the first value access, at most once per returned Lazy.
        return lazy {
            SharedPreferencesFactory(context)
        }
    }
}
