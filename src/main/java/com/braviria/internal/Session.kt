/*
 * Tracks one ad session's id, start time and mutable ad counters, and round-trips through JSON
 * with toJson and the JSONObject constructor.
 */
package com.braviria.internal

import java.util.UUID
import org.json.JSONObject

internal data class Session(
    val id: String,
    val startTimestamp: Long,
    var adsShown: Int,
    var adsErrors: Int,
    var adsAvgPrice: Double,
    var adsMaxPrice: Double
) {
    /**
     * A new session gets a random UUID and a start time in seconds since the epoch, not
     * milliseconds.
     */
    constructor() : this(
        UUID.randomUUID().toString(),
        System.currentTimeMillis() / 1000,
        0,
        0,
        0.0,
        0.0
    )

    /**
     * id and startTimestamp are required, and getString and getLong throw JSONException when they
     * are missing; absent counters default to zero.
     */
    constructor(json: JSONObject) : this(
        json.getString("id"),
        json.getLong("startTimestamp"),
        json.optInt("adsShown"),
        json.optInt("adsErrors"),
        json.optDouble("adsAvgPrice", 0.0),
        json.optDouble("adsMaxPrice", 0.0)
    )

    fun toJson(): JSONObject = JSONObject().apply {
        put("id", id)
        put("startTimestamp", startTimestamp)
        put("adsShown", adsShown)
        put("adsErrors", adsErrors)
        put("adsAvgPrice", adsAvgPrice)
        put("adsMaxPrice", adsMaxPrice)
    }
}
