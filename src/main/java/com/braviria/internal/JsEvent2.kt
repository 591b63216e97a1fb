package com.braviria.internal

/**
 * Represents an event whose source is JavaScript.
 */
internal class JsEvent2 : Event(EventSource.JS)
