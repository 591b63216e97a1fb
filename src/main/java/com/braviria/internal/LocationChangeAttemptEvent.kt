/*
 * Builds a location change attempt event carrying the attempted URL.
 */
package com.braviria.internal

import android.net.Uri

internal class LocationChangeAttemptEvent(event: NativeUriEvent) : AdEvent("locationChangeAttempt") {
    init {
        data.put("url", Uri.encode(event.url.toString()))
    }
}
