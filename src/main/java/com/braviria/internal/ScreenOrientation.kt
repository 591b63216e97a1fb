package com.braviria.internal

/**
 * Screen orientation as the ad page sees it; the page sets it by ordinal and reads back [value].
 */
enum class ScreenOrientation(val value: Int) {
    AUTO(0),
    PORTRAIT(1),
    LANDSCAPE(2),
}
