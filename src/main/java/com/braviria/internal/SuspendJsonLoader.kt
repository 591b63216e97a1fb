/*
 * Parses a ServerResponse body as a JSON object and wraps it in ApiResponse.
 */
package com.braviria.internal

import org.json.JSONObject

internal object SuspendJsonLoader {
    suspend fun loadJson(response: ServerResponse) = response.loadApiResponse()
}

internal suspend fun ServerResponse.loadApiResponse() = ApiResponse(parseJson() as JSONObject)
