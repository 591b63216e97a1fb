package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdentifiersFactory : (Scope, ParametersHolder) -> ProviderRegistry {
    /**
     * LinkedHashMap keeps insertion order for ProviderRegistry; providers missing from the scope
     * are skipped, so the map can be empty.
     */
    override fun invoke(s: Scope, h: ParametersHolder) = ProviderRegistry(
        LinkedHashMap<DeviceIdType, ConfigSource>().apply {
            // providers are added in a fixed order
            s.getOrNull<AppConfigRepository>()?.let { put(DeviceIdType.GAID, it) }
            s.getOrNull<HuaweiAdIdProvider>()?.let { put(DeviceIdType.OAID, it) }
            s.getOrNull<AdvertisingIdProvider>()?.let { put(DeviceIdType.AFID, it) }
            s.getOrNull<GmsAdIdProvider>()?.let { put(DeviceIdType.ASID, it) }
            s.getOrNull<ConfigProvider>()?.let { put(DeviceIdType.ODID, it) }
            s.getOrNull<ConnectionStatusProvider>()?.let { put(DeviceIdType.MRGS_DEVICE_ID, it) }
        }
    )
}
