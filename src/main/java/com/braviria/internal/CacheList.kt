/*
 * Parses the response's required "cache" array into a list of HttpAssetInfo, kept in array order.
 */
package com.braviria.internal

import org.json.JSONObject

internal class CacheList(json: JSONObject) : ApiResponse(json) {
    val entries = buildList {
        val array = json.getJSONArray("cache")
        repeat(array.length()) { i ->
            val item = array.getJSONObject(i)
            add(HttpAssetInfo(item))
        }
    }
}
