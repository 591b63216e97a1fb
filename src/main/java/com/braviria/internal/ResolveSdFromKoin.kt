/*
 * Fetches the ConfigResolver from Koin, using the component's own scope when it has one and
 * otherwise the root scope through KoinScopeUtil.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ResolveSdFromKoin(private val component: KoinComponent) : () -> ConfigResolver {
    override fun invoke(): ConfigResolver = if (component is KoinScopeComponent) {
        component.scope.get<ConfigResolver>()
    } else {
        KoinScopeUtil.rootScopeOf(component).get<ConfigResolver>()
    }
}
