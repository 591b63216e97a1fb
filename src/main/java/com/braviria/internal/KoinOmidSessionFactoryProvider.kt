/*
 * Resolves an OmidSessionFactory from the component's own scope when it is a scope component,
 * otherwise from KoinScopeUtil.rootScopeOf.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class KoinOmidSessionFactoryProvider(private val component: KoinComponent) : () -> OmidSessionFactory {
    override fun invoke() = when (component) {
        is KoinScopeComponent -> component.scope.get<OmidSessionFactory>()
        else -> KoinScopeUtil.rootScopeOf(component).get<OmidSessionFactory>()
    }
}
