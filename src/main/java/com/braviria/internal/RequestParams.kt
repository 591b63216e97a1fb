package com.braviria.internal

import java.net.URL
import org.json.JSONObject

/** Holder of HTTP message parameters. */
internal class RequestParams {
    /** Optional HTTP or HTTPS URL. */
    var url: URL? = null
    /** Optional URL path. */
    var path: String? = null
    /** Type of the message. */
    var type: MessageSource = MessageSource.BRAVIRIA
    /** HTTP method. */
    var method: RequestMethod = RequestMethod.POST
    /** HTTP GET parameters. */
    var getParams: MutableMap<String, Any?> = mutableMapOf()
    /** HTTP POST parameters. */
    var postParams: MutableMap<String, Any?> = mutableMapOf()

    /**
     * Time of the last send attempt. 0 means none is recorded, and it is also what JSON without
     * the key gives.
     */
    var lastSendTime: Long = 0

    /**
     * Copied from the message or the JSON so that a retry count survives a restore.
     */
    var failedAttempts: Int = 0

    /** Maximum number of attempts to sending the message. */
    var maxAttempts: Int = 10

    /** Flag indicating that any status code should be considered as success. */
    var acceptsAnyStatusCode: Boolean = false

    /**
     * Null means the key was absent; a present key that is not a number gives 30_000 or 600_000.
     */
    var timeout: Long? = null
    var retryInterval: Long? = null

    constructor()

    /**
     * Every field is copied, so a rebuilt or retried message keeps its type, timeouts and retry
     * settings. The maps are copied into new mutable maps.
     */
    constructor(message: ServerMessage) {
        url = message.url
        path = message.path
        type = message.type
        method = message.method
        acceptsAnyStatusCode = message.acceptsAnyStatusCode
        timeout = message.timeout
        retryInterval = message.retryInterval
        maxAttempts = message.maxAttempts
        failedAttempts = message.failedAttempts
        lastSendTime = message.lastSendTime
        postParams = message.postParams.toMutableMap()
        getParams = message.getParams.toMutableMap()
    }

    /**
     * Throws if type or method is missing or names no enum entry, or if a required key is absent.
     * An empty url gives null, and a missing path gives "" rather than null.
     */
    constructor(json: JSONObject) : this() {
        url = json.optString("url").let { if (it.isNotEmpty()) URL(it) else null }
        path = json.optString("path")
        type = MessageSource.entries.firstOrNull { it.toString() == json.getString("type") }!!
        method = RequestMethod.entries.firstOrNull { it.toString() == json.getString("method") }!!
        maxAttempts = json.getInt("maxAttempts")
        failedAttempts = json.getInt("failedAttempts")
        lastSendTime = json.optLong("lastSendTime")
        acceptsAnyStatusCode = json.optBoolean("acceptsAnyStatusCode", false)
        getParams = AndroidUtils.jsonToMap(json.getJSONObject("getParams"))
        postParams = AndroidUtils.jsonToMap(json.getJSONObject("postParams"))
        timeout = if (json.has("timeout"))
            json.optLong("timeout", 30_000L) else null
        retryInterval = if (json.has("retryInterval"))
            json.optLong("retryInterval", 600_000L) else null
    }
}
