package com.braviria.internal

/**
 * Native-sourced event carrying an enabled switch and an integer level.
 */
internal class NativeStartEvent(val enabled: Boolean, val level: Int) : Event(EventSource.NATIVE)
