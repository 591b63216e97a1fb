package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a connection status provider for the context of the current scope.
 *
 * @return The MrgsDeviceIdProvider, or null if it could not be created.
 */
internal val mrgsDeviceIdProviderDefinition: Scope.(ParametersHolder) -> MrgsDeviceIdProvider? = {
    try {
        // Throwable is caught so that a missing Context or a failing constructor yields null
        // rather than propagating.
        val context = get<Context>()
        MrgsDeviceIdProvider(context)
    } catch (ex: Throwable) {
        ErrorReporter.CORE.logError(ex) { "Failed to create ${MrgsDeviceIdProvider::class.java}" }
        null
    }
}
