package com.braviria.internal

/**
 * Marked as JS-sourced, so NativeEventFilter2 never forwards it.
 */
internal class JsSourceEvent3 : Event(source = EventSource.JS)
