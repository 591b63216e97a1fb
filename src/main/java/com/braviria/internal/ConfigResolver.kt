package com.braviria.internal

import com.braviria.BraviriaConfig

internal class ConfigResolver(
    val devConfig: BraviriaConfig
) {
    /** Read and set directly by the config refresh and its readers; the functions below stay. */
    @JvmField
    var remoteConfig: RemoteConfig? = null

    fun getRemoteConfig(): RemoteConfig? = remoteConfig

    fun setRemoteConfig(value: RemoteConfig) {
        remoteConfig = value
    }

    /**
     * Precedence differs here: the dev config wins for debug, but remote values win for host and
     * prefix.
     */
    val isDebugEnabled: Boolean
        get() = devConfig.debugEnabled
            ?: remoteConfig?.debugEnabled?.value
            ?: false

    val apiHost: String
        get() = remoteConfig?.apiHost?.value
            ?: (devConfig.apiHost ?: "client-api.adserver.example")

    val apiUrlPrefix: String
        get() = remoteConfig?.apiUrlPrefix?.value
            ?: (devConfig.apiUrlPrefix ?: "api/")

    /**
     * A remote value of zero or less does not fall back to devConfig; it goes straight to 600000
     * ms.
     */
    val sessionTimeout: Long
        get() = (remoteConfig?.sessionTimeout?.value ?: devConfig.sessionTimeout)
            ?.takeIf { it > 0 }
            ?: (10 * 60 * 1000L)

    /**
     * A non-positive or missing value gives 3600000 ms, which is one hour.
     */
    val prefetchTimeout: Long
        get() = (remoteConfig?.prefetchTimeout?.value ?: devConfig.prefetchTimeout)
            ?.takeIf { it > 0 }
            ?: (60 * 60 * 1000L)

    /**
     * Only the remote config can set this, and it has no positive check.
     */
    val requestTimeout: Long
        get() = remoteConfig?.eventsTemplateReadyTimeout?.value ?: (5 * 1000L)

    /** The same timeout, under the name the ad page asks for. */
    val eventsTemplateReadyTimeout: Long get() = requestTimeout
}
