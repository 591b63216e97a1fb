/*
 * Analytics event record with a name, id, creation time and optional params.
 */
package com.braviria.internal

import java.util.UUID

internal data class AnalyticsEvent(
    val name: String,
    val id: String,
    val timeMillis: Long,
    val params: Map<String, Any?>? = null
) {
    /**
     * Gives each event a fresh random UUID and the current wall-clock time.
     */
    constructor(name: String, params: Map<String, Any?>? = null) : this(
        name = name,
        id = UUID.randomUUID().toString(),
        timeMillis = System.currentTimeMillis(),
        params = params
    )

    override fun toString(): String = "Event(name=$name, id=$id, time=$timeMillis, params=$params)"
}
