/*
 * Wraps a Ktor HttpResponse, exposing its status eagerly and parsing the body text into a
 * JSONObject on demand; JSONObject throws if the text isn't a JSON object.
 */
package com.braviria.internal

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode

import org.json.JSONObject

internal class ServerResponse(
    private val originalResponse: HttpResponse
) {

    val status: HttpStatusCode = originalResponse.status
    suspend fun parseJson(): JSONObject {
        return JSONObject(originalResponse.bodyAsText())
    }

    override fun toString(): String = "ServerResponse(originalResponse=$originalResponse)"
}
