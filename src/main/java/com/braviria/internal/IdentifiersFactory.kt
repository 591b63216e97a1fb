/*
 * Koin factory that builds a ProviderRegistry from whichever device-id providers the scope can
 * resolve, keyed by DeviceIdType. A provider the scope lacks is skipped through getOrNull, so the
 * registry may be empty.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IdentifiersFactory : (Scope, ParametersHolder) -> ProviderRegistry {
    /**
     * LinkedHashMap keeps insertion order, so iteration yields GAID first and MRGS_DEVICE_ID last
     * among those resolved.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = ProviderRegistry(
        LinkedHashMap<DeviceIdType, DeviceIdProvider>().apply {
            // providers are added in a fixed order
            scope.getOrNull<GaidProvider>()?.let { put(DeviceIdType.GAID, it) }
            scope.getOrNull<HuaweiAdIdProvider>()?.let { put(DeviceIdType.OAID, it) }
            scope.getOrNull<AdvertisingIdProvider>()?.let { put(DeviceIdType.AFID, it) }
            scope.getOrNull<GmsAdIdProvider>()?.let { put(DeviceIdType.ASID, it) }
            scope.getOrNull<OdidProvider>()?.let { put(DeviceIdType.ODID, it) }
            scope.getOrNull<MrgsDeviceIdProvider>()?.let { put(DeviceIdType.MRGS_DEVICE_ID, it) }
        }
    )
}
