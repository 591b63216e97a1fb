/*
 * Resolves the ConfigManager for a Koin component.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ConfigManagerLookup(private val component: KoinComponent) : () -> ConfigManager {

    override fun invoke(): ConfigManager {
        // A scoped component resolves from its own scope; any other component resolves from the
        // root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            component.rootScopeOf().get()
        }
    }

}
