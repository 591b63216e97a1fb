/*
 * Builds an ActivityFlagsChecker from the Koin scope it is invoked with, resolving both
 * dependencies anew on each call; the parameters holder is ignored.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityFlagsCheckerDefinition :
    (Scope, ParametersHolder) -> ActivityFlagsChecker {
    /**
     * Needs a Context and the SharedPreferences bound to AptSharedPrefsQualifier.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): ActivityFlagsChecker =
        ActivityFlagsChecker(
            context = scope.get(),
            prefsProvider = scope.get(StorageModule.aptSharedPrefsQualifier),
        )
}
