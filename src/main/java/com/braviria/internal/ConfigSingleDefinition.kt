/*
 * Koin single definition that returns the BraviriaConfig captured at construction, so each
 * resolution yields that same instance.
 */
package com.braviria.internal

import com.braviria.BraviriaConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConfigSingleDefinition(private val config: BraviriaConfig) : Function2<Scope, ParametersHolder, BraviriaConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BraviriaConfig {
        return config
    }
}
