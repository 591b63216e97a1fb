/*
 * Resolves an AssetWebViewClient for a Koin component with the given parameters.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class AssetWebViewClientLookup(
    private val component: KoinComponent,
    private val parameters: BidIdParamsProvider
) : () -> AssetWebViewClient {

    /**
     * Scoped components resolve from their own scope, so they get that scope's instance; any other
     * component falls back to the root scope.
     */
    override fun invoke(): AssetWebViewClient = if (component is KoinScopeComponent) {
        component.scope.get<AssetWebViewClient>(parameters = parameters)
    } else {
        KoinScopeUtil.rootScopeOf(component).get<AssetWebViewClient>(parameters = parameters)
    }
}
