package com.braviria.internal

/**
 * Native-sourced event with the same fields as NativeStartEvent.
 */
internal class NativeStopEvent(
    val enabled: Boolean,
    val level: Int,
) : Event(EventSource.NATIVE)
