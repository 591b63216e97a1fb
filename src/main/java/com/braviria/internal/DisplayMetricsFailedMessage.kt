package com.braviria.internal

/**
 * Logged when the screen orientation and rotation can't be updated.
 */
internal object DisplayMetricsFailedMessage : () -> String {
    override fun invoke(): String = "Couldn't update display metrics"
}
