package com.braviria.internal

/**
 * A message the mediation adapter logs together with an error.
 */
internal class AdapterErrorMessage(private val message: String) : () -> String {
    override fun invoke(): String = message
}
