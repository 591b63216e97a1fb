package com.braviria.internal

/**
 * Logged when a queued message can't be read back from its file.
 */
internal object CachedMessageErrorLog : () -> String {
    override fun invoke(): String = "Couldn't read cached message"
}
