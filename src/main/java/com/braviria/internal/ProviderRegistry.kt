/*
 * Looks up device id providers by type; an unregistered type yields false from isAvailable and
 * null from getId and fetch.
 */
package com.braviria.internal

internal class ProviderRegistry(providers: LinkedHashMap<DeviceIdType, DeviceIdProvider>) {

    val providers: Map<DeviceIdType, DeviceIdProvider> = providers

    fun isAvailable(type: DeviceIdType) = providers[type]?.isEnabled ?: false

    fun getId(type: DeviceIdType) = providers[type]?.name

    suspend fun fetch(type: DeviceIdType) = providers[type]?.load()
}
