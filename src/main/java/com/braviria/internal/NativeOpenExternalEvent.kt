/*
 * NATIVE, BIT_2 event with a URL; a class apart from NativeOpenEvent for class-based filters.
 */
package com.braviria.internal

internal class NativeOpenExternalEvent(
   val url: String,
) : Event(EventSource.NATIVE, BitFlag.BIT_2)
