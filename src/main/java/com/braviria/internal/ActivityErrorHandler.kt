package com.braviria.internal

/**
 * Logged when BraviriaActivity fails in onCreate.
 */
internal class ActivityErrorHandler : () -> String {
    override fun invoke(): String = "Couldn't create BraviriaActivity"
}
