/*
 * Koin definition for the app's default preferences as a Lazy. The context is resolved now, but
 * the preferences are opened only on the first value read.
 */
package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("FunctionNaming")
internal object DefaultPrefsLazyFactory : (Scope, ParametersHolder) -> Lazy<SharedPreferences> {
    override fun invoke(scope: Scope, params: ParametersHolder) =
        lazy(SharedPreferencesFactory(scope.get<Context>()))
}
