package com.braviria.internal

/**
 * Lazy message that prefixes Koin logger output with "[Koin]: ".
 */
internal class KoinLogMessage2(val message: String) : () -> String {
    override fun invoke(): String = "[Koin]: $message"
}
