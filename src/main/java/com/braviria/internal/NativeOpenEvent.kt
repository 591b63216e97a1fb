/*
 * NATIVE event carrying the URL to open, created with BitFlag.BIT_2.
 */
package com.braviria.internal

internal class NativeOpenEvent(val url: String) : Event(
    EventSource.NATIVE, BitFlag.BIT_2
)
