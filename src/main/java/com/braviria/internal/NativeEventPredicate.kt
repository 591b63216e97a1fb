/*
 * Selects native error events from the native source whose flags equal BIT_16.
 */
package com.braviria.internal

internal object NativeEventPredicate : (Event) -> Boolean {
    override fun invoke(event: Event): Boolean =
        event is NativeErrorEvent && event.source == EventSource.NATIVE && event.flags == BitFlag.BIT_16
}
