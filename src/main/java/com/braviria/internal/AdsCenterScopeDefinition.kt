/*
 * Koin definition that builds an AdsCenterScope from the single dependency the scope resolves by
 * type.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsCenterScopeDefinition : (Scope, ParametersHolder) -> AdsCenterScope {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        AdsCenterScope(scope.get())
}
