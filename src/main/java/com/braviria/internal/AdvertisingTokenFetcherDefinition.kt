/*
 * Builds a BillingCountryCodeProvider from the scope's Context alone; each invocation makes a
 * fresh instance and reads nothing from the parameters holder.
 */
package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [BillingCountryCodeProvider] instantiation.
 */
internal object AdvertisingTokenFetcherDefinition : Function2<Scope, ParametersHolder, BillingCountryCodeProvider> {

    override fun invoke(scope: Scope, holder: ParametersHolder): BillingCountryCodeProvider {
        return BillingCountryCodeProvider(scope.get<Context>())
    }
}
