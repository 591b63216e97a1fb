package com.braviria.internal

import com.braviria.BraviriaParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that always returns the captured params; scope and parameters are ignored.
 */
internal class ParamsProvider(private val params: BraviriaParams) : (Scope, ParametersHolder) -> BraviriaParams {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BraviriaParams = params
}
