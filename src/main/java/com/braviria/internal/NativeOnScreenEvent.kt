package com.braviria.internal

/**
 * Raised when the ad comes on screen; adds no members, its type and NATIVE source identify it.
 */
internal class NativeOnScreenEvent : Event(EventSource.NATIVE)
