/*
 * Builds a read-only ad metadata snapshot. The constructor runs the builder lambda against a fresh
 * AdInfoFields, then copies selected builder values into the properties. Request lists are
 * filtered by type, and the config is parsed into a new JSONObject.
 */
package com.braviria.internal

import org.json.JSONObject

/**
 * Snapshot of ad metadata built with [AdInfoFields].
 */
internal class AdInfo(
    val idBid: String,
    val type: AdType,
    builder: AdInfoFields.() -> Unit,
) {
    val price: Double
    val assets: List<HttpAssetInfo>
    val lossUrls: List<LossUrl>
    val withOmidSdk: Boolean
    val isShowing: Boolean
    val enabled: Boolean
    val minBannerVisibilityPercent: Int
    val minFreeRam: Long
    val minFreeHeap: Long
    val serverPayload: JSONObject?

    init {
        // apply runs the builder with the new AdInfoFields as receiver and returns that object, so
        // every assignment below reads what the builder set.
        val state = AdInfoFields().apply(builder)
        price = 0.0
        // filterIsInstance keeps only the HttpAssetInfo entries of pendingRequests and drops any
        // other element; if none match, the list is empty.
        assets = state.pendingRequests.filterIsInstance<HttpAssetInfo>()
        withOmidSdk = state.isLoaded
        isShowing = state.isShowing
        enabled = state.enabled
        minFreeRam = state.lastRequestTime
        minFreeHeap = state.lastShowTime
        minBannerVisibilityPercent = state.retryCount
        lossUrls = state.completedRequests.filterIsInstance<LossUrl>()
        // A null config gives a null payload. Otherwise its string form is parsed into a separate
        // JSONObject, and text that is not a JSON object makes that constructor throw
        // JSONException.
        serverPayload = state.config?.let { JSONObject(it.toString()) }
    }

    override fun toString(): String = "AdInfo(idBid='$idBid', " +
            "type=$type, price=$price, assets=$assets, " +
            "lossUrls=$lossUrls, " +
            "withOmidSdk=$withOmidSdk, " +
            "minBannerVisibilityPercent=$minBannerVisibilityPercent, " +
            "serverPayload=$serverPayload, " +
            "minFreeRam=$minFreeRam, " +
            "minFreeHeap=$minFreeHeap" +
            ")"
}
