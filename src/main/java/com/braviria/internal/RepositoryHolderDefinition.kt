/*
 * Koin definition building a RepositoryHolder from one dependency resolved by inferred type; the
 * parameters are ignored.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryHolderDefinition : (Scope, ParametersHolder) -> RepositoryHolder {
    override fun invoke(scope: Scope, holder: ParametersHolder): RepositoryHolder =
        RepositoryHolder(scope.get())
}
