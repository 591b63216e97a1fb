package com.braviria.internal

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory lambda of prefs provider holder lazy instances. */
internal val LazyWrapperFactory: (Scope, ParametersHolder) -> PrefsProviderHolder =
    { scope, _ ->
        PrefsProviderHolder(
            scope.get<Lazy<SharedPreferences>>(
                qualifier = StorageModule.aptSharedPrefsQualifier
            )
        )
    }
