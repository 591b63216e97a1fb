package com.braviria.internal

/**
 * Where an [Event] comes from: the ad page's script or the SDK itself.
 */
public enum class EventSource {
    JS,
    NATIVE,
}
