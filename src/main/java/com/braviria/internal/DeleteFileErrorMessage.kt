package com.braviria.internal

/**
 * Logged when a file of the sending queue can't be deleted.
 */
internal object DeleteFileErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't delete file"
}
