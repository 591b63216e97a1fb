/*
 * Returns the remote config's apiHost string, or null when the key is absent.
 */
package com.braviria.internal

internal class ApiHostProvider(private val config: RemoteConfig) : () -> String? {
    override fun invoke(): String? = with(config) {
        if (json.has("apiHost")) {
            json.optString("apiHost")
        } else {
            null
        }
    }
}
