/*
 * Koin definition that builds a UrlBuilder from the scope's ConfigResolver and DeviceNetworkInfo,
 * both resolved without a qualifier or parameters.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class UrlBuilderFactoryDefinition : (Scope, ParametersHolder) -> UrlBuilder {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UrlBuilder {
        return UrlBuilder(
            scope.get(ConfigResolver::class, null, null),
            scope.get(DeviceNetworkInfo::class, null, null)
        )
    }
}
