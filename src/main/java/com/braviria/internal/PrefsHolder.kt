package com.braviria.internal

import android.content.SharedPreferences

/**
 * Keeps the Lazy itself; this class never reads its value.
 */
internal class PrefsHolder(
    val prefsProvider: Lazy<*>
) {
    /** The same Lazy, typed as the SDK's preferences (it is bound under aptSharedPrefsQualifier). */
    @Suppress("UNCHECKED_CAST")
    val prefs: Lazy<SharedPreferences> get() = prefsProvider as Lazy<SharedPreferences>
}
