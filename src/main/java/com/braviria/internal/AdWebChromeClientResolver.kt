/*
 * Resolves an AdWebChromeClient from Koin. It uses the component's own scope when the component is
 * scoped, and the root scope otherwise.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class AdWebChromeClientResolver(private val component: KoinComponent) :
    Function0<AdWebChromeClient?> {

    override fun invoke(): AdWebChromeClient? {
        return if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            component.rootScopeOf.get()
        }
    }
}
