/*
 * When invoked, resolves ActivityFlagsChecker from Koin. It uses the component's own scope when it
 * is a scope component, and otherwise the root scope from rootScopeOf.
 */
package com.braviria.internal

import com.braviria.internal.KoinScopeUtil.rootScopeOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class KoinServiceLookup(
    private val component: KoinComponent,
) : () -> Any? {
    override fun invoke(): Any? {
        return if (component is KoinScopeComponent) {
            component.scope.get(ActivityFlagsChecker::class, null, null)
        } else {
            rootScopeOf(component).get(ActivityFlagsChecker::class, null, null)
        }
    }
}
