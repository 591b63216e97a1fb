/*
 * Koin single definition that returns the OmidSessionFactory object itself, so every resolution
 * shares that one instance.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OmidSessionFactorySingleDefinition : Function2<Scope, ParametersHolder, OmidSessionFactory> {
    override fun invoke(scope: Scope, holder: ParametersHolder): OmidSessionFactory {
        return OmidSessionFactory
    }
}
