package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [AdvertisingTokenFetcher] instantiation.
 */
internal object ContextDefinition : Function2<Scope, ParametersHolder, AdvertisingTokenFetcher> {

    /**
     * Resolves Context from the Koin scope on each call; the definition parameters are ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): AdvertisingTokenFetcher {
        return AdvertisingTokenFetcher(scope.get<Context>())
    }
}
