/*
 * Reads the optional apiUrlPrefix key from the remote config JSON, and gives null when the key is
 * absent.
 */
package com.braviria.internal

internal class ApiUrlPrefixReader(private val configSource: RemoteConfig) :
    Function0<String?> {
    override operator fun invoke(): String? {
        return if (configSource.json.has("apiUrlPrefix"))
            configSource.json.optString("apiUrlPrefix")
        else null
    }
}
