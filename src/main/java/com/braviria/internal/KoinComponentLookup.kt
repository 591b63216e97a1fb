/*
 * Resolves an OmidSessionFactory from Koin, using the component's own scope when it has one and
 * the root scope otherwise.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class KoinComponentLookup(private val component: KoinComponent) : () -> OmidSessionFactory {
    override fun invoke(): OmidSessionFactory =
        if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            component.rootScopeOf().get()
        }
}
