/*
 * Builds the log message for a failed device code name lookup.
 */
package com.braviria.internal

internal class DeviceCodeNameErrorMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String =
        "Couldn't get deviceCodeName by ro.build.product, cause: $cause"
}
