/*
 * Reads the stored last server timestamp, returning 0 when none saved.
 */
package com.braviria.internal

internal class ReadLastServerTimestamp(private val store: PrefsProviderHolder) {
    suspend operator fun invoke(): Long = store.prefs.getLong("tsLastServer", 0)
}
