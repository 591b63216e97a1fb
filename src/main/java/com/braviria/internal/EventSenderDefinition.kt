/*
 * Builds the EventSender from the scope's network info, HTTP client, request builders, request
 * handler and message file store. It also gives the sender a coroutine context of its own.
 */
package com.braviria.internal

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventSenderDefinition : Function2<Scope, ParametersHolder, EventSender> {
    override fun invoke(scope: Scope, params: ParametersHolder): EventSender {
        // The device and network info is resolved with no qualifier or parameters.
        val networkFields = scope.get<DeviceNetworkInfo>(ScopeClassResolver.resolveKClass(scope, "\$this\$single", params, "it", DeviceNetworkInfo::class.java), null, null)
        val httpClient = scope.get<HttpClient>()
        val requestParamsBuilder = scope.get<RequestParamsBuilder>()
        val urlBuilder = scope.get<UrlBuilder>()
        val networkRequestHandler = scope.get<NetworkRequestHandler>()
        val fileStore = scope.get<MessageFileStore>()
        
        // Under a SupervisorJob, one failed child coroutine doesn't cancel the others. The name
        // tags the coroutines, and the last element comes from MainThread.computeLazy.
        val context = SupervisorJob() + CoroutineName("Sampleads-context") + MainThread.computeLazy.value
        
        return EventSender(networkFields, httpClient, requestParamsBuilder, urlBuilder, networkRequestHandler, fileStore, context)
    }
}
