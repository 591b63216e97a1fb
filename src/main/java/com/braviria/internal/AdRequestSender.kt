/*
 * Sends one server message over HTTP and turns the reply into a ServerResponse. The message first
 * passes through the request-params builder and is rebuilt when its type is BRAVIRIA.
 * RequestBuilderAction then sets up a Ktor request, and the caller's block runs after it, so the
 * block's settings win. Any failure is logged, wrapped by NetworkRequestHandler, reported to the
 * error listener and rethrown.
 */
package com.braviria.internal

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement

internal class AdRequestSender(
    private val httpClient: HttpClient,
    private val enricher: RequestParamsBuilder,
    private val requestFactory: UrlBuilder,
    private val responseFactory: NetworkRequestHandler,
    private val onErrorDetectListener: (request: ServerMessage, e: ApiException) -> Unit
) {
    suspend fun send(
        message: ServerMessage,
        block: HttpRequestBuilder.() -> Unit
    ): ServerResponse {
        // Declared outside the try so the error path can report the enriched message if enrichment
        // succeeded, and the original message if it did not.
        var resultMessage: ServerMessage? = null
        try {
            resultMessage = enricher.buildRequest(message)
            // Braviria messages are rebuilt through a builder before sending
            if (resultMessage.type == MessageSource.BRAVIRIA) {
                val pending = RequestParams(resultMessage)
                RequestIdModifier(pending)
                resultMessage = ServerMessage(pending)
            }
            val httpRequestBuilder = HttpRequestBuilder().apply(RequestBuilderAction(requestFactory, resultMessage))
            block(httpRequestBuilder)

            val statement = HttpStatement(httpRequestBuilder, httpClient)
            val response = statement.execute()
            // The response is handled against the original message, not the enriched one.
            return responseFactory.executeRequest(message, response)
        } catch (e: Exception) {
            Logger.NETWORK.log(e, SendErrorLog)
            val handledException = NetworkRequestHandler.wrapException(e)
            onErrorDetectListener(resultMessage ?: message, handledException)
            throw handledException
        }
    }
}
