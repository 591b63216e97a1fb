package com.braviria.internal

import java.io.File

/**
 * Error message for storage file issues.
 *
 * @param file The storage file
 */
internal class StorageFileErrorMessage(private val file: File) : () -> String {
    /**
     * A File's toString is its path, so the message names the exact file.
     */
    override fun invoke(): String = "Couldn't prepare storage file $file"
}
