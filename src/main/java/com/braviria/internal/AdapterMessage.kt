package com.braviria.internal

/**
 * A message the mediation adapter logs.
 */
internal class AdapterMessage(private val message: String) : () -> String {
    override fun invoke(): String = message
}
