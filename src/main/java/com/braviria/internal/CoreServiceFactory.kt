package com.braviria.internal

import android.content.Context
import com.braviria.BraviriaParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition: builds DeviceNetworkInfo from four dependencies resolved in this scope;
 * passed parameters are ignored.
 */
internal object CoreServiceFactory2 : (
    Scope,
    ParametersHolder
) -> DeviceNetworkInfo {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): DeviceNetworkInfo = DeviceNetworkInfo(
        `$this$single`.get<Context>(),
        `$this$single`.get<BraviriaParams>(),
        `$this$single`.get<ProviderRegistry>(),
        `$this$single`.get<AdvertisingTokenFetcher>()
    )
}
