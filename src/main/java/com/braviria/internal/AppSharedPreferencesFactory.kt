/*
 * Gives Koin the private preferences file named braviria. The Context is resolved from the same
 * scope the factory is invoked in, so that scope must be able to provide one.
 */
package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for the "braviria" preferences file; mode 0 is MODE_PRIVATE.
 */
internal object AppSharedPreferencesFactory : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferences {
        val context = scope.get<Context>()
        return context.getSharedPreferences("braviria", 0)
    }
}
