package com.braviria.internal

/**
 * Exact screen orientation, rotation included; [value] is what the ad page reads.
 */
enum class ScreenRotation(val value: Int) {
    UNKNOWN(0),
    PORTRAIT(1),
    LANDSCAPE(2),
    PORTRAIT_REVERSED(3),
    LANDSCAPE_REVERSED(4),
}
