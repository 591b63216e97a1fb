/*
 * An ad event named openExternal that carries the native event's URL, percent-encoded.
 */
package com.braviria.internal

import android.net.Uri

internal class OpenExternalEvent(event: NativeOpenExternalEvent) : AdEvent("openExternal") {

    init {
        data.put("url", Uri.encode(event.url))
    }
}
