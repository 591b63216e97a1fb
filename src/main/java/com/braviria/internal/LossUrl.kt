/*
 * Parses one loss URL entry from JSON, with equality and hashing both based on the whole JSON
 * object.
 */
package com.braviria.internal

import java.net.URL

import org.json.JSONObject

internal class LossUrl(val json: JSONObject) {
    /**
     * Parsed eagerly, so a missing uri key or a malformed URL makes construction fail.
     */
    val uri = URL(json.getString("uri"))
    val acceptOnly2xx =
        json.optBoolean("acceptOnly2xx", true)
    val maxRetries =
        json.optInt("maxRetries", 0)

    override fun toString(): String {
        return "LossUrl $json"
    }

    override fun hashCode(): Int = json.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LossUrl) return false

        if (json != other.json) return false
        return true
    }
}
