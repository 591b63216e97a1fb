package com.braviria.internal

/**
 * The collected text of one HTTP call, logged as a single entry.
 */
internal class NetworkLogEntry(private val text: String) : () -> String {
    override fun invoke(): String = text
}
