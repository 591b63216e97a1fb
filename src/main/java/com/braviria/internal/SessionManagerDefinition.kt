/*
 * Koin definition for SessionManager: config resolver and event tracker resolved by type, plus
 * SharedPreferences under the storage qualifier, passed as Lazy and unresolved until read.
 */
package com.braviria.internal

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SessionManagerDefinition: Scope.(ParametersHolder) -> SessionManager = {
    val configResolver: ConfigResolver = get()
    val eventTracker: EventTracker = get()
    val prefs: Lazy<SharedPreferences> = get(qualifier = StorageModule.aptSharedPrefsQualifier)
    SessionManager(configResolver, eventTracker, prefs)
}
