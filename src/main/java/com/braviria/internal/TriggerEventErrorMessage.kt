package com.braviria.internal

/**
 * Logs the text the caller built for a failed triggerEvent call.
 */
internal class TriggerEventErrorMessage(private val message: String) : () -> String {
    override fun invoke(): String = message
}
