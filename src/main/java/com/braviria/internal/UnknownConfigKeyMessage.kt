/*
 * Builds, when invoked, the log text naming an unrecognised config key.
 */
package com.braviria.internal

internal class UnknownConfigKeyMessage(
    private val key: String,
) : () -> String {
    override fun invoke() = "APTEnv#getConfig unknown key: $key"
}
