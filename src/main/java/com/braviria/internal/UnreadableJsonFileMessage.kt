/*
 * Builds a log message for a JSON file that could not be read, produced only when invoked.
 */
package com.braviria.internal

import java.io.File

internal class UnreadableJsonFileMessage(private val file: File) : () -> String {
    override fun invoke() = "Json file is broken $file, couldn't read it."
}
