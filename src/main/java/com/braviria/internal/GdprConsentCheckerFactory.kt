/*
 * Koin definition that builds a GdprConsentChecker from a Lazy resolved under
 * DependencyKeys.LAZY_DEPENDENCY, with no parameters, from the given scope.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GdprConsentCheckerFactory : (Scope, ParametersHolder) -> GdprConsentChecker {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): GdprConsentChecker = GdprConsentChecker(scope.get(
        Lazy::class, DependencyKeys.LAZY_DEPENDENCY, null))
}
