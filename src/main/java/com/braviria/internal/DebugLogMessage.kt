/*
 * Message supplier that puts the given text behind a fixed debug prefix.
 */
package com.braviria.internal

internal class DebugLogMessage (
    val message: String,
) : Function0<Any> {

    override fun invoke() = "[APTEnv] debug: $message"
}
