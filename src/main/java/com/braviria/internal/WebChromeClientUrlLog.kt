/*
 * Builds the log message lazily and reads the shared url reference when invoked, so later updates
 * to it show.
 */
package com.braviria.internal

import kotlin.jvm.internal.Ref

internal class WebChromeClientUrlLog(private val urlRef: Ref.ObjectRef<String?>): () -> String {
    override fun invoke(): String {
        return "WebChromeClient#onCreateWebView: get url: ${urlRef.element}"
    }
}
