/*
 * Resolves a ConfigResolver on each call, with no qualifier or parameters, from the component's
 * own scope when scoped, otherwise the root scope.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ConfigResolverLookup(private val component: KoinComponent) : () -> ConfigResolver {
    override fun invoke(): ConfigResolver =
        if (component is KoinScopeComponent) {
            component.scope.get(ConfigResolver::class, null, null)
        } else {
            KoinScopeUtil.rootScopeOf(component).get(ConfigResolver::class, null, null)
        }
}
