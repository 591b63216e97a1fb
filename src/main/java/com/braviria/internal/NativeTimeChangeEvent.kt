/*
 * NATIVE event carrying a playback position, passing null as Event's second argument.
 */
package com.braviria.internal

internal class NativeTimeChangeEvent(val position: Int) : Event(EventSource.NATIVE, null)
