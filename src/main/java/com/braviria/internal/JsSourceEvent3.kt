package com.braviria.internal

/**
 * Marked as JS-sourced, so NativeEventFilter2 never forwards it.
 */
internal class JsSourceEvent3(source: EventSource = EventSource.JS) : Event(source = source)
