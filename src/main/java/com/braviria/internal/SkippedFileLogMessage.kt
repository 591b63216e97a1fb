/*
 * Lazily builds log text naming a file, and its URL, skipped as already present.
 */
package com.braviria.internal

import java.net.URL

@Suppress("CanBeParameter")
internal class SkippedFileLogMessage(private val fileName: String, private val url: URL) : () -> String {
    override fun invoke() = "Skipped loading file, cause it's already exist: $fileName - $url"
}
