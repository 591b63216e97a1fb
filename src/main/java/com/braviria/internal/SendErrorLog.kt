package com.braviria.internal

/**
 * Logged when a request can't be sent.
 */
internal object SendErrorLog : () -> String {
    override fun invoke(): String = "Couldn't send request"
}
