/*
 * Resolves an EventTracker from the component's own Koin scope when it has one, otherwise from the
 * root scope.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class TrackerResolver(private val component: KoinComponent) : () -> EventTracker {

    override fun invoke(): EventTracker {
        return if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            component.rootScopeOf().get()
        }
    }
}
