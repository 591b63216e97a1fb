/*
 * Log message supplier that prefixes the given Koin message with "[Koin]: ".
 */
package com.braviria.internal

internal class KoinLevelLogMessage(val message: String) : () -> String {
    override fun invoke(): String = "[Koin]: $message"
}
