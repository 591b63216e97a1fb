/*
 * Lazily builds a log line prefixed with the Koin tag.
 */
package com.braviria.internal

@Suppress("CanBeParameter")
internal class KoinLogMessage(private val message: String) : () -> String {
    override fun invoke() = "[Koin]: $message"
}
