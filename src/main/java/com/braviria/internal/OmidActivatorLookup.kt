/*
 * Resolves OmidActivator with no qualifier or parameters: from the component's own scope when it
 * is a KoinScopeComponent, otherwise from the root scope of its Koin.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class OmidActivatorLookup(private val component: KoinComponent) : () -> Any? {
    override fun invoke(): Any? =
        when (component) {
            is KoinScopeComponent ->
                component.scope.get(OmidActivator::class, qualifier = null, parameters = null)
            else ->
                component.rootScopeOf().get(OmidActivator::class, qualifier = null, parameters = null)
        }
}
