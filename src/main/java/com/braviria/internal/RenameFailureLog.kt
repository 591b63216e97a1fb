/*
 * Builds the rename failure message, naming both files, only when invoked.
 */
package com.braviria.internal

import java.io.File

internal class RenameFailureLog(private val from: File, private val to: File) : () -> String {
    override fun invoke(): String = "Couldn't rename file $from to $to"
}
