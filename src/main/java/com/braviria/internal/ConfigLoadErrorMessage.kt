package com.braviria.internal

/**
 * Logged when the GaidProvider can't be created.
 */
internal object ConfigLoadErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't create GaidProvider"
}
