package com.braviria.internal

import android.net.Uri

import java.net.URL

internal class UrlBuilder(private val config: ConfigResolver, val device: DeviceNetworkInfo) {
    companion object {
        fun appendQueryParams(url: URL, serverMessage: ServerMessage): URL {
            // With no params, the original URL object is returned.
            if (serverMessage.getParams.isEmpty()) return url

            val uri = Uri.parse(url.toString())
            val query = uri.encodedQuery
            // Separator choice: "a" gets "?", "a?x=1" gets "&", and "a?x=1&" gets nothing.
            val connector = when {
                query.isNullOrEmpty() -> "?"
                query.endsWith("&") -> ""
                else -> "&"
            }
            val queryPart = HttpUtils.encodeParams(serverMessage.getParams, null)
            return URL(uri.toString() + connector + queryPart)
        }
    }

    private val slashTrimRegex = Regex("/+$")
    
    private val pathTrimRegex = Regex("^/+|/+$")
}
