/*
 * Defers creating the SharedPreferences until the first read of prefs.
 */
package com.braviria.internal

import android.content.SharedPreferences

internal class PrefsProviderHolder(val prefsProvider: Lazy<SharedPreferences>) {
    val prefs: SharedPreferences get() = prefsProvider.value
}
