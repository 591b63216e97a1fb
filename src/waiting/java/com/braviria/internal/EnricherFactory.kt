package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnricherFactory : (Scope, ParametersHolder) -> RequestParamsBuilder {
    /**
     * The parameters are ignored. The enricher depends only on scope lookups.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RequestParamsBuilder = createEnricher(scope)

    fun createEnricher(scope: Scope) =
        RequestParamsBuilder(
            appKey = scope.get(appKeyQualifier),
            remoteConfig = scope.get(),
            sdkConfig = scope.get(),
            sdkState = scope.get(),
            applicationParams = scope.get(),
            deviceNetworkParams = scope.get(),
            adsIdentifiers = scope.get(),
            gdpr = scope.get(),
            sessionProvider = Provider { getSession(scope) },
            adRevenueDataProvider = Provider { getAdRevenueData(scope) },
            currentPrefsProvider = scope.get()
        )

    fun getSession(scope: Scope): Session = scope.get<SessionManager>().session

    fun getAdRevenueData(scope: Scope): AdRevenueData? = scope.get<SessionManager>().lastAd
}
