/*
 * Lazily builds a log message from an observer's error.
 */
package com.braviria.internal

internal class ObserverFailureMessage(private val error: Throwable) : () -> String {
    override fun invoke(): String = "Observer failed: ${error.message}"
}
