/*
 * Holds optional ad details for tracker calls, and its toString labels it Extras rather than
 * AdExtras.
 */
package com.braviria.internal

import org.json.JSONObject

internal data class AdExtras(
    val url: String? = null,
    val serverPayload: JSONObject? = null,
    val isHardwareAccelerated: Boolean? = null,
) {
    override fun toString(): String =
        "Extras(url=$url, serverPayload=$serverPayload, isHardwareAccelerated=$isHardwareAccelerated)"
}
