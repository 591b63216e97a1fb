/*
 * Produces a copy of the remote config JSON without the keys the SDK consumes itself: debug flags,
 * host and prefix, timeouts, retry counts, event switches and OMID partner details. The copy is
 * made by reparsing the serialized JSON, so the config's own object stays unchanged. The companion
 * helpers wrap a raw JSONObject and compare key counts.
 */
package com.braviria.internal

import org.json.JSONObject

internal class ConfigSanitizer(private val config: RemoteConfig) : () -> JSONObject {
    override fun invoke(): JSONObject {
        return JSONObject(config.json.toString()).apply {
            remove("debugEnabled")
            remove("debugRemoteEnabled")
            remove("apiHost")
            remove("apiUrlPrefix")
            remove("sessionTimeout")
            remove("prefetchTimeout")
            remove("backgroundUrlTimeout")
            remove("eventsTimeout")
            remove("eventsMaxRetries")
            remove("eventsRetryTimeout")
            remove("eventsBackgroundUrlErrorsEnabled")
            remove("eventsErrorServerCallEnabled")
            remove("eventsIsViewEnabled")
            remove("prefetchFileRequestRetries")
            remove("prefetchFileRequestTimeout")
            remove("adCacheFileRequestRetries")
            remove("adCacheFileRequestTimeout")
            remove("omidPartnerName")
            remove("omidPartnerVersion")
            remove("eventsTemplateReadyTimeout")
        }
    }

    companion object {
        /** The JSON without the keys the SDK reads itself (what [ConfigSanitizer] returns). */
        fun sanitize(json: JSONObject): JSONObject = ConfigSanitizer(RemoteConfig(json)).invoke()

        /**
         * True when any listed key is present, because each removal lowers the top-level count;
         * e.g. 5 keys including apiHost and sessionTimeout gives 3 != 5.
         */
        fun needSanitizing(json: JSONObject): Boolean = sanitize(json).length() != json.length()
    }
}
