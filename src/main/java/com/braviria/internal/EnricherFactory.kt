/*
 * Koin factory that builds a RequestParamsBuilder from the given scope and ignores any definition
 * parameters. Most dependencies are resolved once, when the builder is created. The session and
 * the last ad revenue are wrapped in Providers instead, so each read asks SessionManager again and
 * sees its current values.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EnricherFactory : (Scope, ParametersHolder) -> RequestParamsBuilder {
    override fun invoke(scope: Scope, params: ParametersHolder): RequestParamsBuilder = createEnricher(scope)

    fun createEnricher(scope: Scope) =
        RequestParamsBuilder(
            appKey = scope.get(DependencyKeys.appKeyQualifier),
            config = scope.get(),
            params = scope.get(),
            mediationSettings = scope.get(),
            appInfo = scope.get(),
            deviceInfo = scope.get(),
            userInfo = scope.get(),
            consentManager = scope.get(),
            sessionProvider = Provider { getSession(scope) },
            lasKnownImpression = Provider { getAdRevenueData(scope) },
            networkStatsProvider = scope.get()
        )

    fun getSession(scope: Scope): Session = scope.get<SessionManager>().session

    fun getAdRevenueData(scope: Scope): AdRevenueData? = scope.get<SessionManager>().lastAd
}
