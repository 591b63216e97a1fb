/*
 * Resolves an ActivityFlagsChecker through Koin: from the component's own scope when it has one,
 * otherwise from the scope KoinScopeUtil.rootScopeOf gives for it.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ActivityFlagsCheckerLookup(private val component: KoinComponent) : Function0<ActivityFlagsChecker?> {
    override fun invoke(): ActivityFlagsChecker? {
        return if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            KoinScopeUtil.rootScopeOf(component).get()
        }
    }
}
