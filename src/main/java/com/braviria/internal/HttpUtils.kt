/*
 * Classifies HTTP responses by their headers and a short text sample, and flattens nested
 * parameter maps into a query string. Each header check takes entries with nullable names and
 * nullable value lists, matches the name ignoring case, and answers true if any listed value
 * qualifies. encodeParams walks a map in sorted key order, recurses into nested maps with a
 * bracketed prefix, hands lists to encodeList, and joins the pieces with "&". Entries that throw
 * while encoding, or that have other types, are logged through ErrorReporter.CORE and left out.
 */
package com.braviria.internal

import android.net.Uri
import java.util.TreeSet

/**
 * Utility object for HTTP-related operations.
 *
 * This object provides methods for managing HTTP headers, content types, and parameter encoding.
 */
object HttpUtils {

    /**
     * Ordered with String.CASE_INSENSITIVE_ORDER, so "Text/HTML" counts as present, but a value
     * with parameters such as "text/html; charset=utf-8" does not.
     */
    val contentTypes = TreeSet<String>(String.CASE_INSENSITIVE_ORDER).apply {
        add("application/x-javascript")
        add("text/html")
        add("image/jpeg")
        add("video/mp4")
    }

    /**
     * Checks that the leading characters of [data] contain no control characters other than whitespace.
     */
    fun isReadableText(data: String): Boolean {
        return try {
            // Strings longer than 16 chars are cut to their first 15, so a 20-char string is
            // checked on 15 chars while a 16-char one is checked whole.
            val sample = if (data.length > 16) data.substring(0, 15) else data
            for (i in 0 until sample.length) {
                val codePoint = Character.codePointAt(sample, i)
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: Exception) {
            // An exception during the scan counts as unreadable text.
            false
        }
    }

    fun isGzipEncoded(headers: Set<Map.Entry<String?, List<String>?>>): Boolean {
        val value = headers.find { entry ->
            entry.key?.equals("Content-Encoding", ignoreCase = true) == true
        }?.value
        return if (value.isNullOrEmpty()) {
            false
        } else {
            // The value must equal "gzip" exactly, unlike the header name, so an element "GZIP" or
            // "gzip, br" gives false.
            value.any { it == "gzip" }
        }
    }

    fun hasSupportedContentType(headers: Set<Map.Entry<String?, List<String>?>>): Boolean {
        val value = headers.find { entry ->
            entry.key?.equals("content-type", ignoreCase = true) == true
        }?.value
        return if (value.isNullOrEmpty()) {
            false
        } else {
            value.any { contentTypes.contains(it) }
        }
    }

    fun encodeParams(params: Map<String, Any>, prefix: String?): String {
        // Empty input gives an empty string, also for nested maps at any depth.
        if (params.isEmpty()) {
            return ""
        }

        val builder = StringBuilder()

        // Sorting makes the output independent of map order, e.g. {b=2, a=1} gives "a=1&b=2".
        params.toSortedMap().forEach { param ->
            val key = param.key
            val value = param.value
            val encodedKey = Uri.encode(key)

            // Keys that encode to an empty string, such as "", are dropped together with their
            // value.
            if (encodedKey.isNullOrEmpty()) {
                return@forEach
            }

            if (value is Map<*, *>) {
                // Nesting builds bracketed keys: {"a": {"b": 1}} recurses with prefix "a" and
                // yields "a[b]=1"; one level deeper, "a[b]" becomes the prefix.
                val nestedKey = prefix?.let { "$it[$encodedKey]" } ?: encodedKey
                try {
                    @Suppress("UNCHECKED_CAST") val nestedValue =
                        encodeParams(value as Map<String, Any>, nestedKey)
                    if (builder.isNotEmpty()) {
                        builder.append("&")
                    }
                    builder.append(nestedValue)
                } catch (e: Exception) {
                    ErrorReporter.CORE.log(e, MapAppendErrorMessage(value))
                }
            } else if (value is List<*>) {
                // Lists go to encodeList under the same bracketed key, so {"l": [{"x": 1}]} gives
                // "l[0][x]=1".
                val finalKey = prefix?.let { "$it[$encodedKey]" } ?: encodedKey
                try {
                    @Suppress("UNCHECKED_CAST") val listParams =
                        encodeList(value as List<Any>, finalKey)
                    if (builder.isNotEmpty()) {
                        builder.append("&")
                    }
                    builder.append(listParams)
                } catch (e: Exception) {
                    ErrorReporter.CORE.log(e, ListAppendErrorMessage(value))
                }
            } else if (value is String || value is Int || value is Long || value is Float || value is Double || value is Boolean) {
                try {
                    // The value is turned into text with toString and then percent-encoded, so
                    // true gives "true" and 2.5 gives "2.5".
                    val encodedValue = Uri.encode(value.toString())
                    if (builder.isNotEmpty()) {
                        builder.append("&")
                    }
                    if (prefix != null) {
                        builder.append("$prefix[$encodedKey]=$encodedValue")
                    } else {
                        builder.append("$encodedKey=$encodedValue")
                    }
                } catch (e: Exception) {
                    ErrorReporter.CORE.log(e, PrimitiveAppendMessage(value))
                }
            } else {
                // Any other value type is only logged and adds nothing to the result.
                ErrorReporter.CORE.log(UnknownTypeMessage(value))
            }
        }

        return builder.toString()
    }

    /**
     * Encodes a list of maps into URL parameters.
     */
    fun encodeList(params: List<Any>, key: String): String {
        val sb = StringBuilder()

        for (i in params.indices) {
            // Only Map items contribute, but every item uses up an index, so [{"x":1}, 5, {"y":2}]
            // under key "k" gives "k[0][x]=1&k[2][y]=2".
            val fullKey = "$key[$i]"

            val item = params.getOrNull(i)
            if (item is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val itemMap = item as? Map<String, Any>

                if (itemMap != null) {
                    // Extracts parameters from item
                    itemMap.toSortedMap(compareBy { it }).forEach { param ->
                        if (sb.isNotEmpty()) {
                            sb.append("&")
                        }

                        // Keys and values are written from toString, so a map or list inside an
                        // item appears as its toString text rather than being expanded; the
                        // incoming key is used as given.
                        val mapKey = Uri.encode(param.key.toString())
                        val mapValue = Uri.encode(param.value.toString())

                        sb.append("$fullKey[$mapKey]=$mapValue")
                    }
                }
            }
        }

        return sb.toString()
    }
}
