package com.braviria.internal

internal class ProviderRegistry(providers: LinkedHashMap<IdType, ConfigSource>) {

    private val providers: Map<IdType, ConfigSource> = providers

    /**
     * An unregistered type gives false here and null from the other lookups.
     */
    fun isAvailable(type: IdType) = providers[type]?.isEnabled() ?: false

    fun getValue(type: IdType) = providers[type]?.getName()

    suspend fun fetchValue(id: IdType) = providers[id]?.load()
}
