/*
 * An event from the JS source that carries a single enabled flag.
 */
package com.braviria.internal

internal class JsSourceMessage(val enabled: Boolean) : Event(EventSource.JS)
