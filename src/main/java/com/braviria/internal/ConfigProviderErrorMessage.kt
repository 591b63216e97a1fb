package com.braviria.internal

/**
 * Logged when the ConfigProvider can't be created.
 */
internal object ConfigProviderErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't create ConfigProvider"
}
