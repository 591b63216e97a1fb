/*
 * Lazily builds the log text reporting SDK initialization time in milliseconds.
 */
package com.braviria.internal

@Suppress("CanBeParameter")
internal class InitFinishedMessage(private val elapsedMillis: Long) : () -> String {
    override fun invoke() = "Braviria SDK - initialization has finished: ${elapsedMillis}ms"
}
