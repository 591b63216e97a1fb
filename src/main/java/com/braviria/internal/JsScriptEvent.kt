package com.braviria.internal

/**
 * Same JS source as JsEvent; the two differ only by type.
 */
internal class JsScriptEvent : Event(EventSource.JS)
