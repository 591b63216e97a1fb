package com.braviria.internal

internal class ProviderRegistry(providers: LinkedHashMap<DeviceIdType, ConfigSource>) {

    private val providers: Map<DeviceIdType, ConfigSource> = providers

    /**
     * An unregistered type gives false here and null from the other lookups.
     */
    fun isAvailable(type: DeviceIdType) = providers[type]?.isEnabled() ?: false

    fun getValue(type: DeviceIdType) = providers[type]?.getName()

    suspend fun fetchValue(id: DeviceIdType) = providers[id]?.load()
}
