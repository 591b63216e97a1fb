package com.braviria.internal

import org.json.JSONObject

/** Configuration received from the server. */
internal class RemoteConfig(
    /** Original JSON. */
    val originalJson: JSONObject
) {
    /** A flag that allows sending debug messages. */
    val debugEnabled: Boolean?  by lazy {
        // Each lazy value is read once, so later edits to originalJson are not seen. This reads
        // the key "debugEnable"; if it is absent or not a boolean, the result is true, never null.
        originalJson.optBoolean("debugEnable", true)
    }

    /**
     * Absent or non-boolean gives false, so this is never null.
     */
    val debugRemoteEnabled: Boolean?  by lazy {
        originalJson.optBoolean("debugRemoteEnabled", false)
    }

    /**
     * Absent gives "", never null.
     */
    val apiHost: String  by lazy {
        originalJson.optString("apiHost")
    }

    val apiUrlPrefix: String?  by lazy {
        if (originalJson.has("apiUrlPrefix")) originalJson.getString("apiUrlPrefix") else null
    }

    /** Session timeout. */
    val sessionTimeout: Long? by lazy {
        // A present but non-numeric value gives 0, not null.
        if (originalJson.has("sessionTimeout")) originalJson.optLong("sessionTimeout") else null
    }

    /**
     * Reads the same key as prefetchTimeout.
     */
    val prefetchTimeoutReader: Long? by lazy {
        if (originalJson.has("prefetchTimeout")) originalJson.optLong("prefetchTimeout") else null
    }

    val backgroundUrlTimeout: Long? by lazy {
        // Converts seconds to milliseconds, e.g. 5 becomes 5000. A non-numeric value throws.
        if (originalJson.has("backgroundUrlTimeout")) originalJson.getLong("backgroundUrlTimeout") * 1000L else null
    }

    val eventsTimeout: Long? by lazy {
        if (originalJson.has("eventsTimeout")) originalJson.getLong("eventsTimeout") else null
    }

    val maxRetries: Int? by lazy {
        if (originalJson.has("maxRetries")) originalJson.getInt("maxRetries") else null
    }

    val eventsRetryTimeout: Long? by lazy {
        if (originalJson.has("eventsRetryTimeout")) originalJson.getLong("eventsRetryTimeout") else null
    }

    /**
     * Absent gives false, never null; the same holds for eventsErrorServerCallFlag.
     */
    val backgroundUrlErrorsEnabled: Boolean? by lazy {
        originalJson.optBoolean("backgroundUrlErrorsEnabled")
    }

    val eventsErrorServerCallFlag: Boolean? by lazy {
        originalJson.optBoolean("eventsErrorServerCallFlag")
    }

    /**
     * Whether views are enabled or not.
     */
    val viewEnabled: Boolean? by lazy {
        if (originalJson.has("viewEnabled")) originalJson.getBoolean("viewEnabled") else null
    }

    /**
     * Max number of prefetch retries.
     */
    val prefetchRetries: Int? by lazy {
        if (originalJson.has("prefetchRetries")) originalJson.getInt("prefetchRetries") else null
    }

    /**
     * Prefetch timeout.
     */
    val prefetchTimeout: Long? by lazy {
        if (originalJson.has("prefetchTimeout")) originalJson.getLong("prefetchTimeout") else null
    }

    val adCacheRetries: Int? by lazy {
        if (originalJson.has("adCacheRetries")) originalJson.getInt("adCacheRetries") else null
    }

    val adCacheTimeout: Long? by lazy {
        if (originalJson.has("adCacheTimeout")) originalJson.getLong("adCacheTimeout") else null
    }

    val omidPartnerName: String? by lazy {
        if (originalJson.has("omidPartnerName")) originalJson.getString("omidPartnerName") else null
    }

    val omidPartnerVersion: String? by lazy {
        if (originalJson.has("omidPartnerVersion")) originalJson.getString("omidPartnerVersion") else null
    }

    /**
     * 30000 when the key is absent.
     */
    val eventsTemplateTimeout: Long by lazy {
        if (originalJson.has("eventsTemplateTimeout")) originalJson.getLong("eventsTemplateTimeout")
            else 30000L
    }

    /**
     * Built once. It is this instance when nothing needs sanitizing, otherwise a new config over
     * the sanitized JSON.
     */
    val sanitized: RemoteConfig by lazy {
        if (ConfigSanitizer.needSanitizing(originalJson))
            RemoteConfig(ConfigSanitizer.sanitize(originalJson))
        else this
    }

    /**
     * Includes the whole JSON.
     */
    override fun toString(): String {
        return "RemoteConfig $originalJson"
    }
}
