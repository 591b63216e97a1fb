/*
 * Builds a log line reporting the hardware acceleration state, which prints "null" when unknown.
 */
package com.braviria.internal

internal class HardwareAccelerationMessage(val hardwareAccelerated: Boolean?) : () -> String {
    override fun invoke(): String = "ApttimismBannerView hardwareAccelerated = $hardwareAccelerated"
}
