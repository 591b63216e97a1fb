/*
 * Koin factory function that looks up a Context in the given scope, with ScopeClassResolver
 * choosing the class to ask for, and returns that Context's AssetManager.
 */
package com.braviria.internal

import android.content.Context
import android.content.res.AssetManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetManagerFactory : (Scope, ParametersHolder) -> AssetManager {
    override fun invoke(scope: Scope, params: ParametersHolder): AssetManager =
        scope.get<Context>(ScopeClassResolver.resolveKClass(scope, "\$this\$factory", params, "it", Context::class.java), null, null)
            .assets
}
