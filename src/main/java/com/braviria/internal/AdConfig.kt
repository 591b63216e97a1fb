/*
 * Parses an ad response into typed settings and throws unless "show" is true. "show", "idBid" and
 * "cache" are required, and org.json throws JSONException when any of them is missing. All other
 * keys fall back to defaults.
 */
package com.braviria.internal

import org.json.JSONObject

internal class AdConfig(json: JSONObject) : ApiResponse(json) {
    init {
        // This block is declared before the properties, so the check runs before any property
        // below is read.
        if (!json.getBoolean("show")) {
            throw IllegalStateException("This ad can't be shown.")
        }
    }

    val idBid: String = json.getString("idBid")
    val enableOMSdk: Boolean = json.optBoolean("enableOMSdk")
    val viewShowStatusBar: Boolean = json.optBoolean("viewShowStatusBar")
    val grantReward: Boolean = json.optBoolean("grantReward", true)
    /**
     * Both RAM limits read -1 when the key is absent.
     */
    val minFreeRam: Long = json.optLong("minFreeRam", -1L)
    val minFreeAppRam: Long = json.optLong("minFreeAppRam", -1L)
    val serverPayload: JSONObject? = json.optJSONObject("serverPayload")
    val cacheItems: List<HttpAssetInfo> = run {
        val jsonArray = json.getJSONArray("cache")
        List(jsonArray.length()) { HttpAssetInfo(jsonArray.getJSONObject(it)) }
    }
    val lossUrls: List<LossUrl> = run {
        val arr = json.optJSONArray("lossUrl")
        // A missing "lossUrl" array gives an empty list rather than null.
        arr?.let { List(it.length()) { i -> LossUrl(it.getJSONObject(i)) } } ?: emptyList()
    }
    /** Percentage read from "minAdViewPct", 0 when absent, clamped to 0..100. */
    val minAdViewPct: Int = json.optInt("minAdViewPct", 0).coerceIn(0, 100)
}
