package com.braviria.internal

import org.json.JSONObject

/** Configuration received from the server. */
internal class RemoteConfig(
    /** Original JSON. */
    val originalJson: JSONObject
) {
    /** The same JSON, as the key readers below read it. */
    val json: JSONObject get() = originalJson

    /** A flag that allows sending debug messages; null when the key is absent. */
    val debugEnabled: Lazy<Boolean?> = lazy(DebugEnabledProvider(this))

    /**
     * Absent or non-boolean gives false, so this is never null.
     */
    val debugRemoteEnabled: Boolean?  by lazy {
        originalJson.optBoolean("debugRemoteEnabled", false)
    }

    /**
     * Null when the key is absent, so the app's host stays in use.
     */
    val apiHost: Lazy<String?> = lazy(ApiHostProvider(this))

    val apiUrlPrefix: Lazy<String?> = lazy {
        if (originalJson.has("apiUrlPrefix")) originalJson.getString("apiUrlPrefix") else null
    }

    /** Session timeout. */
    val sessionTimeout: Lazy<Long?> = lazy {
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
    val prefetchTimeout: Lazy<Long?> = lazy {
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

    /** Template-ready timeout (ms) of the ad page; [ConfigResolver.requestTimeout]. */
    val eventsTemplateReadyTimeout = lazy(EventsTemplateTimeoutProvider(this))

    /** Timeout (ms), attempts and retry interval (ms) of queued event messages. */
    val requestTimeout = lazy(EventsTimeoutReader(this))
    val maxAttempts = lazy(MaxRetriesReader(this))
    val retryInterval = lazy(EventsRetryTimeoutProvider(this))

    /** Switches for the "error_server_call" and "error_url_open" events. */
    val serverCallErrorEnabled = lazy { eventsErrorServerCallEnabled }
    val urlOpenErrorEnabled = lazy(BackgroundUrlErrorsEnabledReader(this))

    /** Mediation impression listening switch (ConfigChangeCollector); null when absent. */
    val enabledState = lazy { if (json.has("enabledState")) json.optBoolean("enabledState") else null }

    /** Values under the names the request body and the ad page (getConfig) send. */
    val eventsIsViewEnabled: Boolean? by lazy(ViewEnabledReader(this))
    val eventsBackgroundUrlErrorsEnabled: Boolean? by lazy(BackgroundUrlErrorsEnabledReader(this))
    val eventsErrorServerCallEnabled: Boolean? by lazy {
        if (json.has("eventsErrorServerCallEnabled")) json.optBoolean("eventsErrorServerCallEnabled") else null
    }
    val eventsMaxRetries: Int? by lazy(MaxRetriesReader(this))
    val prefetchFileRequestRetries: Int? by lazy(PrefetchRetriesGetter(this))
    val prefetchFileRequestTimeout: Long? by lazy(PrefetchTimeoutGetter(this))
    val adCacheFileRequestRetries: Int? by lazy(AdCacheRetriesProvider(this))
    val adCacheFileRequestTimeout: Long? by lazy(AdCacheTimeoutProvider(this))

    /** Ad asset download retries and timeout, as the ad cache reads them. */
    val retryCount: Int? get() = adCacheFileRequestRetries
    val timeoutMillis: Long? get() = adCacheFileRequestTimeout

    /** Keys the SDK does not know, echoed back in the request body. */
    val extras: JSONObject by lazy(ConfigSanitizer(this))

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
