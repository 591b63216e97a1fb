package com.braviria.internal

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates a connection status provider for the context of the current scope.
 *
 * @return The ConnectionStatusProvider, or null if it could not be created.
 */
internal val contextBoundFactory2: Scope.(ParametersHolder) -> ConnectionStatusProvider? = {
    try {
        // Throwable is caught so that a missing Context or a failing constructor yields null
        // rather than propagating.
        val context = get<Context>()
        ConnectionStatusProvider(context)
    } catch (ex: Throwable) {
        ErrorReporter.CORE.logError(ex) { "Failed to create ${ConnectionStatusProvider::class.java}" }
        null
    }
}
