package com.braviria.internal

/**
 * Logged when the OdidProvider can't be created.
 */
internal object ConfigProviderErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't create OdidProvider"
}
