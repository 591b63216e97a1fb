package com.braviria.internal

internal class PrefetchRetriesGetter(private val response: RemoteConfig) : Function0<Int?> {

    override fun invoke(): Int? {
        // Null when the key is absent. A present non-numeric value yields 0.
        return if (response.json.has("prefetchFileRequestRetries")) {
            response.json.optInt("prefetchFileRequestRetries")
        } else {
            null
        }
    }
}
