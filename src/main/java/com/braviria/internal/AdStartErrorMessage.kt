package com.braviria.internal

/**
 * Logged when the ad start tasks (ad_view event, start signal file) fail.
 */
internal object AdStartErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't track ad start"
}
