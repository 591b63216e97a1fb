/*
 * Koin definition that ignores scope and parameters and yields SdkState.DEFAULT each time.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SdkStateDefinition : (Scope, ParametersHolder) -> SdkState {
    override fun invoke(scope: Scope, holder: ParametersHolder): SdkState = SdkState.DEFAULT
}
