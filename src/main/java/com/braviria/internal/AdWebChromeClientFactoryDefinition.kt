/*
 * Koin factory definition that builds a fresh AdWebChromeClient on each call, ignoring the scope
 * and parameters.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdWebChromeClientFactoryDefinition : Function2<Scope, ParametersHolder, AdWebChromeClient> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AdWebChromeClient {
        return AdWebChromeClient()
    }
}
