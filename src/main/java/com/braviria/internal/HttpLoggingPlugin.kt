/*
 * Ktor client plugin that builds an HttpLogger from a config block and hooks it into the send,
 * receive and response pipelines and a response observer.
 */
package com.braviria.internal

import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.client.request.HttpSendPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponsePipeline
import io.ktor.util.AttributeKey

internal class HttpLoggingPlugin : HttpClientPlugin<HttpLoggerConfig, HttpLogger> {

    override val key: AttributeKey<HttpLogger>
        get() = HttpLogger.LOGGER_KEY

    /**
     * The block runs on a fresh HttpLoggerConfig, so only the headers it adds to headersToRedact
     * are masked.
     */
    override fun prepare(block: HttpLoggerConfig.() -> Unit): HttpLogger {
        val config = HttpLoggerConfig()
        config.block()
        return HttpLogger(config.headersToRedact)
    }

    /**
     * Bodies are caught at send Monitoring, raw responses at State, decoded ones at Receive;
     * ResponseObserver is installed on this client with ResponseLoggingBlock.
     */
    override fun install(plugin: HttpLogger, scope: HttpClient) {
        scope.sendPipeline.intercept(HttpSendPipeline.Monitoring, OutgoingBodyInterceptor(plugin))
        scope.receivePipeline.intercept(HttpReceivePipeline.State, HttpResponseFailureLogger())
        scope.responsePipeline.intercept(HttpResponsePipeline.Receive, HttpClientFailureLogger())
        val responseHandler = ResponseLoggingBlock(plugin)
        ResponseObserver.Plugin.install(ResponseObserver(responseHandler), scope)
    }
}
