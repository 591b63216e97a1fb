package com.braviria.internal

/**
 * Logged when a partly downloaded file can't be deleted.
 */
internal object FileDeleteFailureLog : () -> String {
    override fun invoke(): String = "Couldn't delete partly downloaded file"
}
