/*
 * When invoked, resolves an EventSender from the component's own scope if it has one, and from the
 * root scope otherwise.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class EventSenderResolver(private val component: KoinComponent) : () -> EventSender {
    override fun invoke(): EventSender = if (component is KoinScopeComponent) {
        component.scope.get()
    } else {
        component.rootScopeOf().get()
    }
}
