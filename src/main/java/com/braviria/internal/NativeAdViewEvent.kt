/*
 * NATIVE-sourced event with no members; its type alone identifies it.
 */
package com.braviria.internal

internal class NativeAdViewEvent : Event(EventSource.NATIVE)
