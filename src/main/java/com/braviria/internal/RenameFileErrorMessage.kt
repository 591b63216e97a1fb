package com.braviria.internal

import java.io.File

/**
 * Logged when a queued message file can't be moved aside before it is replaced.
 */
internal class RenameFileErrorMessage(private val file: File, private val target: File) : () -> String {
    override fun invoke(): String = "Couldn't rename $file to $target"
}
