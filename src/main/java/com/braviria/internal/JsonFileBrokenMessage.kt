/*
 * Builds a log message naming the broken JSON file, produced only when invoked.
 */
package com.braviria.internal

import java.io.File

internal class JsonFileBrokenMessage(private val file: File) : () -> String {
    override fun invoke() = "Json file is broken $file"
}
