/*
 * An "open" ad event whose data holds the event URL, URI-encoded.
 */
package com.braviria.internal

import android.net.Uri

internal class OpenEvent(event: NativeOpenEvent) : AdEvent("open") {
    init {
        data.put("url", Uri.encode(event.url))
    }
}
