/*
 * Fetches a qualified List from Koin, using the component's own scope when it is a
 * KoinScopeComponent and otherwise falling back to the root scope through KoinScopeUtil.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

internal class ResolveListFromKoin(private val component: KoinComponent, private val qualifier: Qualifier) : () -> List<*> {
    override fun invoke(): List<*> = if (component is KoinScopeComponent) {
        component.scope.get<List<Any?>>(qualifier)
    } else {
        KoinScopeUtil.rootScopeOf(component).get<List<Any?>>(qualifier)
    }
}
