/*
 * Parses a ServerResponse body as a JSON object and wraps it in AdConfig.
 */
package com.braviria.internal

import org.json.JSONObject

internal object JsonResultLoader {
    suspend fun loadJson(response: ServerResponse) = response.loadAdConfig()
}

internal suspend fun ServerResponse.loadAdConfig() = AdConfig(parseJson() as JSONObject)
