/*
 * Builds an AdRequestSender from Koin: the client, params builder, URL builder and request handler
 * come from the scope, while a new HttpErrorReference is made on each call around the scope's
 * EventTracker.
 */
package com.braviria.internal

import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton wiring of HTTP client and ad request helpers.
 */
internal object AdRequestSenderDefinition : (Scope, ParametersHolder) -> AdRequestSender {
    override fun invoke(scope: Scope, params: ParametersHolder): AdRequestSender {
        return AdRequestSender(
            scope.get<HttpClient>(),
            scope.get<RequestParamsBuilder>(),
            scope.get<UrlBuilder>(),
            scope.get<NetworkRequestHandler>(),
            HttpErrorReference(scope.get<EventTracker>()),
        )
    }
}
