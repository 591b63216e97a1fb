package com.braviria.internal

import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a SessionManager; preferences are passed as an unforced Lazy, so they are not opened
 * here.
 */
internal val ServiceDefinition: Scope.(ParametersHolder) -> SessionManager = {
    val sd: ConfigResolver = get()
    val f: EventTracker = get()
    val c = StorageModule.aptSharedPrefsQualifier
    val lazy: Lazy<SharedPreferences> = get(qualifier = c)
    SessionManager(sd, f, lazy)
}
