/*
 * Koin definition that ignores scope and parameters and always returns the string it was built
 * with.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class StringSingleDefinition(private val name: String) : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, params: ParametersHolder) = name
}
