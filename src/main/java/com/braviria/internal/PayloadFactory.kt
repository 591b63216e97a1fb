/*
 * Koin definition function that builds a NetworkRequestHandler from the scope's
 * PrefsProviderHolder and ignores the supplied parameters.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayloadFactory : Function2<Scope, ParametersHolder, NetworkRequestHandler> {

    override fun invoke(scope: Scope, params: ParametersHolder): NetworkRequestHandler {
        return NetworkRequestHandler(scope.get<PrefsProviderHolder>())
    }
}
