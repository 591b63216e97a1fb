package com.braviria.internal

/**
 * Event with no payload beyond its JS source.
 */
internal class DefaultJsEvent(source: EventSource = EventSource.JS) : Event(source)
