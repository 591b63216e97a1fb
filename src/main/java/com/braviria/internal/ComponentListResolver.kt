/*
 * Resolves a List bound in Koin under the given qualifier. It looks in the component's scope if it
 * has one, else in the root scope.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

internal class ComponentListResolver(
    private val component: KoinComponent,
    private val qualifier: Qualifier
) : Function0<List<*>?> {

    override fun invoke(): List<*>? {
        return if (component is KoinScopeComponent) {
            // The element type is erased, so the result is only List<*>.
            component.scope.get(List::class, qualifier)
        } else {
            component.rootScopeOf.get(List::class, qualifier)
        }
    }
}
