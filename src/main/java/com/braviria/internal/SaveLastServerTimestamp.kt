/*
 * Stores the latest server timestamp in shared preferences under "tsLastServer".
 */
package com.braviria.internal

internal class SaveLastServerTimestamp(
    val prefsProvider: PrefsProviderHolder,
    val timestamp: Long,
) {
    suspend fun save() {
        // apply() writes to disk asynchronously, so save returns before the write is persisted.
        prefsProvider.prefsProvider.value.edit().putLong("tsLastServer", timestamp).apply()
    }
}
