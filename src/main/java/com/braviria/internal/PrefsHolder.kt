package com.braviria.internal

/**
 * Keeps the Lazy itself; this class never reads its value.
 */
internal class PrefsHolder(
    val prefsProvider: Lazy<*>
) {
}
