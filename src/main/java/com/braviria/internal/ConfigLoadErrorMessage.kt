package com.braviria.internal

/**
 * Logged when the AppConfigRepository can't be created.
 */
internal object ConfigLoadErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't create AppConfigRepository"
}
