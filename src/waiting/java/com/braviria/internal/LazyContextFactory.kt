package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory definition providing a lazily created [StorageInitializer].
 */
internal object LazyContextFactory : Function2<Scope, ParametersHolder, Lazy<StorageInitializer>> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Lazy<StorageInitializer> {
        // Context is resolved when the definition runs, not on first access.
        val context = scope.get<Context>()
        // StorageInitializer is built on the first value access, at most once per returned Lazy.
        return lazy {
            StorageInitializer(context)
        }
    }
}
