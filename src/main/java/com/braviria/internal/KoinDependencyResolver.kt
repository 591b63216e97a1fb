/*
 * Resolves DeviceNetworkInfo through Koin each time it is invoked.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class KoinDependencyResolver(private val component: KoinComponent) : Function0<DeviceNetworkInfo> {
    override fun invoke(): DeviceNetworkInfo {
        // Scoped components resolve from their own scope; any other component falls back to the
        // root scope from KoinScopeUtil.
        return if (component is KoinScopeComponent) component.scope.get(DeviceNetworkInfo::class, null, null) else
            KoinScopeUtil.rootScopeOf(component).get(DeviceNetworkInfo::class, null, null)
    }
}
