package com.braviria.internal

/**
 * Logged when the remote config can't be saved.
 */
internal object SaveFailedMessage : () -> String {
    override fun invoke(): String = "Couldn't save remote config"
}
