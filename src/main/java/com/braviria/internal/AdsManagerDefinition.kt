/*
 * Koin factory for AdsManager: the Context is fetched by the class ScopeClassResolver resolves
 * from the factory parameters, the preferences come lazily under
 * StorageModule.aptSharedPrefsQualifier, and the rest are resolved by type.
 */
package com.braviria.internal

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AdsManagerDefinition : (Scope, ParametersHolder) -> AdsManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdsManager = AdsManager(
        context = scope.get(
            ScopeClassResolver.resolveKClass(scope, "\$this\$factory", parameters, "it", Context::class.java)
        ),
        prefsProvider = scope.get<Lazy<SharedPreferences>>(StorageModule.aptSharedPrefsQualifier),
        config = scope.get(),
        eventTracker = scope.get(),
        fileLoader = scope.get(),
        restClient = scope.get(),
        sendingQueue = scope.get(),
    )

    /**
     * One shared instance, exposed to Java callers as a static field through JvmField.
     */
    companion object {
        @JvmField
        val instance = AdsManagerDefinition()
    }
}
