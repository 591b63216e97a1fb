/*
 * Builds the message saying the device id is unavailable, naming its cause.
 */
package com.braviria.internal

internal class OdidUnavailableMessage(private val cause: Throwable) : () -> String {
    override fun invoke(): String = "ODID is not available, cause: $cause"
}
