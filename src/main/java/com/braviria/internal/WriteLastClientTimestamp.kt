/*
 * Stores the given timestamp as the last client timestamp, saved asynchronously via apply.
 */
package com.braviria.internal

internal class WriteLastClientTimestamp(private val store: PrefsProviderHolder, private val timestamp: Long) {
    suspend operator fun invoke() = store.prefs.edit().putLong("tsLastClient", timestamp).apply()
}
