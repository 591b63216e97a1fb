/*
 * Lazily builds the log line for a file download that has started, from a URL into a local file.
 */
package com.braviria.internal

import java.io.File
import java.net.URL

internal class FileLoadStartedMessage(
    private val url: URL,
    private val file: File
) : Function0<String> {

    override fun invoke(): String {
        return "Started loading file from: $url to $file"
    }
}
