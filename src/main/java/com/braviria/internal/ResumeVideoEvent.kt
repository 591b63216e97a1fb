package com.braviria.internal

/**
 * Marked as JS-sourced, so JsBridgeEventFilter never forwards it.
 */
internal class ResumeVideoEvent(source: EventSource = EventSource.JS) : Event(source = source)
