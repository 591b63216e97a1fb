package com.braviria.internal

/**
 * Native-sourced event with the same fields as NativeEventWithFlag.
 */
internal class NativeEventWithFlagAlt(
    val enabled: Boolean,
    val level: Int,
) : Event(EventSource.NATIVE)
