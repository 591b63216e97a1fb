/*
 * Wraps a response's parsed JSON object as an ApiResponse; non-objects throw ClassCastException.
 */
package com.braviria.internal

import org.json.JSONObject

internal object ResponseParser {
    suspend fun parse(response: ServerResponse): ApiResponse {
        val json = response.parseJson() as JSONObject
        return ApiResponse(json)
    }
}
