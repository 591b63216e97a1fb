package com.braviria.internal

/**
 * Logged when the advertising id can't be read from the system settings.
 */
internal object AdvertisingIdErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't read advertising id from system settings"
}
