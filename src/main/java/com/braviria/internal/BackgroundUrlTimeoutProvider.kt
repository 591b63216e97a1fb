/*
 * Reads an optional background URL timeout from the remote config JSON.
 */
package com.braviria.internal

internal class BackgroundUrlTimeoutProvider(private val config: RemoteConfig) :
    Function0<Long?> {
    override fun invoke(): Long? {
        // A missing key yields null rather than zero.
        return if (config.json.has("backgroundUrlTimeout"))
            config.json.optLong("backgroundUrlTimeout") else null
    }
}
