/*
 * Appends a server message's GET parameters to a URL, choosing the separator from the existing
 * query. It also holds regexes for trimming slashes.
 */
package com.braviria.internal

import android.net.Uri

import java.net.URL

internal class UrlBuilder(val config: ConfigResolver, val device: DeviceNetworkInfo) {
    companion object {
        fun appendQueryParams(url: URL, serverMessage: ServerMessage): URL {
            // With no parameters, the same URL object is returned unchanged.
            if (serverMessage.getParams.isEmpty()) return url

            val uri = Uri.parse(url.toString())
            val query = uri.encodedQuery
            // For example, "a.com/x" gets "?", "a.com/x?p=1" gets "&", and "a.com/x?p=1&" gets
            // nothing.
            val connector = when {
                query.isNullOrEmpty() -> "?"
                query.endsWith("&") -> ""
                else -> "&"
            }
            @Suppress("UNCHECKED_CAST")
            val queryPart = HttpUtils.encodeParams(serverMessage.getParams as Map<String, Any>, null)
            return URL(uri.toString() + connector + queryPart)
        }
    }

    /**
     * Matches one or more trailing slashes.
     */
    val slashTrimRegex = Regex("/+$")
    
    /**
     * Matches runs of leading or trailing slashes.
     */
    val pathTrimRegex = Regex("^/+|/+$")
}
