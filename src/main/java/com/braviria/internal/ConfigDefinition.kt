package com.braviria.internal

import com.braviria.BraviriaConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition wrapping the scope's BraviriaConfig in a ConfigResolver; parameters are
 * ignored.
 */
internal object ConfigDefinition : (Scope, ParametersHolder) -> ConfigResolver {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        scope.get<BraviriaConfig>().let(::ConfigResolver)
}
