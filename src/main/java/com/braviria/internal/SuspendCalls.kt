/*
 * Wraps a server response's parsed JSON object in a CacheList.
 */
package com.braviria.internal

import org.json.JSONObject

internal suspend fun parseCacheList(response: ServerResponse): CacheList =
    CacheList(json = response.parseJson() as JSONObject)
