/*
 * Lazily builds the log line for a finished file download from a URL into a local file.
 */
package com.braviria.internal

import java.io.File
import java.net.URL

internal class FileLoadCompletedMessage(
    private val url: URL,
    private val file: File
) : Function0<String> {

    override fun invoke(): String {
        return "Completed loading file from: $url to $file"
    }
}
