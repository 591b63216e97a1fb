package com.braviria.internal

/**
 * Whom a message goes to: the SDK's own server API, or a URL given as is (loss and tracking URLs).
 * Stored by name, and EventTracker tells the two apart by ordinal.
 */
internal enum class MessageSource {
    BRAVIRIA,
    CUSTOM_URL,
}
