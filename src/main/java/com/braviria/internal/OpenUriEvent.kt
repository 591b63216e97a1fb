/*
 * JS-sourced event that carries a URI string.
 */
package com.braviria.internal

internal class OpenUriEvent(val uri: String) : Event(EventSource.JS)
