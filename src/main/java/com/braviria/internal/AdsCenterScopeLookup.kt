/*
 * Finds the AdsCenterScope in Koin: a component with its own scope is asked there, any other goes
 * to the scope KoinScopeUtil.rootScopeOf gives.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class AdsCenterScopeLookup(private val component: KoinComponent) : Function0<AdsCenterScope?> {
    override fun invoke(): AdsCenterScope? {
        return if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            KoinScopeUtil.rootScopeOf(component).get()
        }
    }
}
