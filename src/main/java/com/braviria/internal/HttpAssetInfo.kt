/*
 * Parses an asset entry from JSON; name and uri are required, and isCacheable defaults to false
 * when absent.
 */
package com.braviria.internal

import org.json.JSONObject
import java.net.URL

internal data class HttpAssetInfo(val json: JSONObject) {
    val name: String = json.getString("name")
    val uri: URL = URL(json.getString("uri"))
    val cacheable: Boolean = json.optBoolean("isCacheable", false)
    override fun toString() = "HttpAssetInfo $json"
}
