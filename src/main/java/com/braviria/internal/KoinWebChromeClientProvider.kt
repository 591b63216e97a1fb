/*
 * Supplies an AdWebChromeClient, taken from the component's scope if it has one, else from the
 * scope KoinScopeUtil.rootScopeOf gives.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class KoinWebChromeClientProvider(private val component: KoinComponent) : () -> AdWebChromeClient {
    override fun invoke() = when (component) {
        is KoinScopeComponent -> component.scope.get<AdWebChromeClient>()
        else -> KoinScopeUtil.rootScopeOf(component).get<AdWebChromeClient>()
    }
}
