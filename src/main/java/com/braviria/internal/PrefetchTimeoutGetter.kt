package com.braviria.internal

internal class PrefetchTimeoutGetter(private val response: RemoteConfig) : Function0<Long?> {

    override fun invoke(): Long? {
        // Null when the key is absent. A present non-numeric value yields 0.
        return if (response.json.has("prefetchFileRequestTimeout")) {
            response.json.optLong("prefetchFileRequestTimeout")
        } else {
            null
        }
    }
}
