package com.braviria.internal

import org.json.JSONObject

/**
 * Fails with ClassCastException unless the parsed body is a JSON object.
 */
internal suspend fun ServerResponse.loadAdConfig() = AdConfig(parseJson() as JSONObject)
