package com.braviria.internal

import android.content.SharedPreferences
import com.braviria.internal.StorageModule.aptSharedPrefsQualifier

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory that wraps the lazily resolved [SharedPreferences] in a [PrefsHolder].
 */
internal object LazyProviderFactory : (Scope, ParametersHolder) -> PrefsHolder {
    /**
     * Only the Lazy wrapper is resolved, so the preferences are not loaded until the holder reads
     * it.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): PrefsHolder {
        return PrefsHolder(
            scope.get<Lazy<SharedPreferences>>(qualifier = aptSharedPrefsQualifier)
        )
    }
}
