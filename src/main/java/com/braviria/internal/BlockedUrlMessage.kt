/*
 * Builds, only when invoked, the log message for a refused WebView navigation. A null URI prints
 * as null.
 */
package com.braviria.internal

import android.net.Uri

internal class BlockedUrlMessage(val uri: Uri?) : Function0<String> {
    override operator fun invoke(): String {
        return "WebViewClient: changing url is blocked: ${uri}"
    }
}
