package com.braviria.internal

/**
 * JS-sourced event with no payload.
 */
internal class JsDefaultEvent : Event(EventSource.JS)
