/*
 * Koin definition that builds ConfigManager from three dependencies, each resolved from the scope
 * by type.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigManagerDefinition : (Scope, ParametersHolder) -> ConfigManager {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ConfigManager(scope.get(), scope.get(), scope.get())
}
