/*
 * API exception carrying the failing URL, code 0 and the cause's message, which is empty if null.
 */
package com.braviria.internal

internal class HttpRequestException(val url: String, e: Exception) : ApiException(0, e.message.orEmpty(), e)
