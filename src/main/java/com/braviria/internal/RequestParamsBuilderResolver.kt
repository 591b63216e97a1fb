/*
 * Resolves RequestParamsBuilder with no qualifier or parameters, from the component's own scope if
 * it is a KoinScopeComponent, otherwise through its Koin instance.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class RequestParamsBuilderResolver(
    private val component: KoinComponent
) : () -> RequestParamsBuilder {
    override fun invoke(): RequestParamsBuilder {
        return if (component is KoinScopeComponent) {
            component.scope.get(RequestParamsBuilder::class, null, null)
        } else {
            component.getKoin().get(RequestParamsBuilder::class, null, null)
        }
    }
}
