/*
 * Wraps a server JSON reply and reads its common fields.
 */
package com.braviria.internal

import org.json.JSONObject

internal open class ApiResponse(val json: JSONObject) {

    val timestamp = json.optLong("tsResponse")
    /**
     * Int.MIN_VALUE marks an absent errorCode.
     */
    val errorCode = json.optInt("errorCode", Int.MIN_VALUE)
    val errorMessage = json.optString("errorMsg")

    final override fun toString() = "Response $json"
}
