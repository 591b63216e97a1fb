package com.braviria.internal

/**
 * Logged when the GmsAdIdProvider can't be created.
 */
internal object GmsAdIdProviderErrorLog : () -> String {
    override fun invoke(): String = "Couldn't create GmsAdIdProvider"
}
