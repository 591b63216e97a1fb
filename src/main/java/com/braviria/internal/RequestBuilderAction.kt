/*
 * Fills a Ktor request from a ServerMessage: URL, method, user agent header, JSON body and
 * timeouts. A custom URL message uses its own url. Any other message joins the configured API
 * host, version prefix and message path. Both kinds get query parameters appended from the
 * message.
 */
package com.braviria.internal

import android.net.Uri

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.takeFrom

import java.net.URL

import org.json.JSONObject

internal class RequestBuilderAction(
    private val requestFactory: UrlBuilder,
    private val message: ServerMessage
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(request: HttpRequestBuilder) {
        val url = request.url

        val baseUrl =
            if (message.type == MessageSource.CUSTOM_URL) message.url!!
                .let { UrlBuilder.appendQueryParams(it, message) }
            else {
                var apiUrl = requestFactory.config.apiHost
                // A host without an http or https scheme is given https.
                if (!apiUrl.startsWith("http://") && !apiUrl.startsWith("https://")) {
                    apiUrl = "https://$apiUrl"
                }
                val apiVersion = requestFactory.config.apiUrlPrefix
                val messagePath = message.path as String
                // Each segment is trimmed by the factory's regexes and then appended as an already
                // encoded path.
                val url = Uri.parse(apiUrl).buildUpon()
                    .appendEncodedPath(apiVersion.replace(requestFactory.slashTrimRegex, ""))
                    .appendEncodedPath(messagePath.replace(requestFactory.pathTrimRegex, ""))
                    .build()
                    .toString()
                UrlBuilder.appendQueryParams(URL(url), message)
            }

        url.takeFrom(baseUrl)

        request.method = HttpMethod(message.method.toString())

        request.headers(UserAgentHeaderSetter(requestFactory))

        // Only a POST with parameters gets a body; every other request sends no body and sets no
        // content type.
        val body =
            if (message.method == RequestMethod.POST && message.postParams.isNotEmpty()) {
                JSONObject(message.postParams.toMap()).toString()
            } else null

        body?.let {
            request.setBody(it)

            request.contentType(ContentType.Application.Json)
        }

        // A single timeout value in milliseconds covers the request, connect and socket phases;
        // when none is set, the client's defaults stay in place.
        message.timeout?.toLong()?.let { timeoutMillis ->
            request.timeout {
                requestTimeoutMillis = timeoutMillis
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
        }
    }
}
