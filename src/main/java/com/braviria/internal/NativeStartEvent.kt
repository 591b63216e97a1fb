package com.braviria.internal

/**
 * Native-sourced event carrying whether playback was paused and its position in milliseconds.
 */
internal class NativeStartEvent(val wasPaused: Boolean, val positionMs: Int) : Event(EventSource.NATIVE)
