/*
 * Builds a log message that names an unknown APTEnv parameter key.
 */
package com.braviria.internal

internal class UnknownParamMessage(
    private val key: String,
) : () -> String {

    override fun invoke(): String =
        "APTEnv#getParameter unknown key: $key"
}
