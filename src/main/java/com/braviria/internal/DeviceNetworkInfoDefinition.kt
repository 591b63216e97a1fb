/*
 * Koin definition that builds DeviceNetworkInfo from the context, params, id provider registry and
 * billing country code provider, all resolved from the scope.
 */
package com.braviria.internal

import android.content.Context
import com.braviria.BraviriaParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceNetworkInfoDefinition : (
    Scope,
    ParametersHolder
) -> DeviceNetworkInfo {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): DeviceNetworkInfo = DeviceNetworkInfo(
        scope.get<Context>(),
        scope.get<BraviriaParams>(),
        scope.get<ProviderRegistry>(),
        scope.get<BillingCountryCodeProvider>()
    )
}
