package com.braviria.internal

/**
 * Event with no payload beyond its JS source.
 */
internal class DefaultJsEvent : Event(EventSource.JS)
