package com.braviria.internal

/**
 * Logged when the HuaweiAdIdProvider can't be created.
 */
internal object HuaweiAdIdProviderErrorLog : () -> String {
    override fun invoke(): String = "Couldn't create HuaweiAdIdProvider"
}
