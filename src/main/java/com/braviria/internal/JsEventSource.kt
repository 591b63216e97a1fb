package com.braviria.internal

/**
 * An event whose source is always EventSource.JS.
 */
internal class JsEventSource : Event(EventSource.JS, null)
