/*
 * Resolves EventSender from the component's own scope when it is a KoinScopeComponent, and from
 * the root scope otherwise. Each invoke resolves again instead of caching.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/**
 * Resolves [EventSender] from a Koin component context.
 */
internal class KoinResolver(private val component: KoinComponent) : () -> EventSender {
    override fun invoke() = if (component is KoinScopeComponent) {
        component.scope.get<EventSender>()
    } else {
        component.rootScopeOf().get<EventSender>()
    }
}
