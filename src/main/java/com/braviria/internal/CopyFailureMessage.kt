package com.braviria.internal

/**
 * Logged when a downloaded file can't be copied into the prefetch cache.
 */
internal object CopyFailureMessage : () -> String {
    override fun invoke(): String = "Couldn't copy file to prefetch cache"
}
