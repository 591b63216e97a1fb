/*
 * Resolves AdsCenterScope from the component's own Koin scope when it has one, otherwise from the
 * root scope.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class KoinScopeServiceLookup(private val component: KoinComponent) : () -> Any? {
    override fun invoke(): Any? {
        val scope = if (component is KoinScopeComponent) {
            component.scope
        } else {
            component.rootScope
        }

        return scope.get(AdsCenterScope::class)
    }
}
