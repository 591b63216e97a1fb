package com.braviria.internal

/**
 * Native-sourced event with the same fields as NativeStartEvent.
 */
internal class NativeStopEvent(
    val isPaused: Boolean,
    val positionMs: Int,
) : Event(EventSource.NATIVE)
