package com.braviria.internal

/**
 * The kind of ad; [value] is sent to the server as `adType` with each ad request.
 */
internal enum class AdType(val value: String) {
    INTERSTITIAL("interstitial"),
    REWARDED("rewarded"),
    BANNER("banner"),
}
