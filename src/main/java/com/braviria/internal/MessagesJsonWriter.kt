package com.braviria.internal

import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes a batch of log records into the request params:
 * `messages = [{ tsMs, msg }, ...]`.
 */
internal class MessagesJsonWriter(
    private val messages: List<LogRecord>,
) : (RequestParams) -> Unit {
    override fun invoke(params: RequestParams) {
        val json = JSONArray()
        for (message in messages) {
            json.put(JSONObject().apply {
                put("tsMs", message.timestamp)
                put("msg", message.msg)
            })
        }
        // Overwrites any existing "messages" value; an empty batch still writes an empty array.
        params.postParams.put("messages", json)
    }
}
