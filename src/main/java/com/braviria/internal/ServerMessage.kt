/*
 * Holds one read-only outgoing server request copied from a RequestParams builder: target url or
 * path, method, attempt counters, timing values and query and body parameters. The constructor
 * rejects a message with no usable target. build makes a changed copy by turning the message back
 * into a builder, applying the block and constructing anew, so every copy passes the same checks.
 * toJson and toString give a JSON and a text form of all fields.
 */
package com.braviria.internal

import java.net.URL
import java.util.Collections
import org.json.JSONObject

internal class ServerMessage(builder: RequestParams) {
    val url: URL? = builder.url
    val path: String? = builder.path
    val type: MessageSource = builder.type
    val method: RequestMethod = builder.method
    val maxAttempts: Int = builder.maxAttempts
    val failedAttempts: Int = builder.failedAttempts
    val lastSendTime: Long = builder.lastSendTime
    val acceptsAnyStatusCode: Boolean = builder.acceptsAnyStatusCode
    /**
     * unmodifiableMap wraps the builder's maps as read-only views, so later changes to those maps
     * still show through here.
     */
    val getParams: Map<String, Any?> = Collections.unmodifiableMap(builder.getParams)
    val postParams: Map<String, Any?> = Collections.unmodifiableMap(builder.postParams)
    val timeout: Long? = builder.timeout
    val retryInterval: Long? = builder.retryInterval

    init {
        // A CUSTOM_URL message needs a url; any other message needs a url or a non-empty path,
        // e.g. a null url with path "" fails.
        if (type == MessageSource.CUSTOM_URL && url == null) {
            throw java.lang.IllegalArgumentException("Url is required for type: $type")
        }
        if (url == null && (path == null || path.isEmpty())) {
            throw java.lang.IllegalArgumentException("Path is required for type: $type")
        }
    }

    /**
     * A copy of this message changed by [block].
     */
    fun build(block: RequestParams.() -> Unit): ServerMessage = ServerMessage(RequestParams(this).apply(block))

    /**
     * putOpt skips null values, so a null url, path, timeout or retryInterval leaves its key out.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        putOpt("url", url?.toString())
        putOpt("path", path)
        putOpt("method", method)
        putOpt("timeout", timeout)
        putOpt("retryInterval", retryInterval)
        putOpt("acceptsAnyStatusCode", acceptsAnyStatusCode)
        putOpt("maxAttempts", maxAttempts)
        putOpt("failedAttempts", failedAttempts)
        putOpt("lastSendTime", lastSendTime)
        putOpt("type", type.toString())
        putOpt("getParams", JSONObject(getParams))
        putOpt("postParams", JSONObject(postParams))
    }

    override fun toString(): String {
        return buildString {
            append("ServerMessage(")
            append("url=").append(url)
            append(", path=").append(path)
            append(", type=").append(type)
            append(", method=").append(method)
            append(", maxAttempts=").append(maxAttempts)
            append(", failedAttempts=").append(failedAttempts)
            append(", lastSendTime=").append(lastSendTime)
            append(", ")
            // A null timeout or retryInterval is left out of the text, and each present one brings
            // its own trailing separator.
            append(if (timeout == null) "" else "timeout=$timeout, ")
            append(if (retryInterval == null) "" else "retryInterval=$retryInterval, ")
            append("acceptsAnyStatusCode=").append(acceptsAnyStatusCode)
            append(", getParams=").append(getParams)
            append(", postParams=").append(postParams)
            append(')')
        }
    }
}
