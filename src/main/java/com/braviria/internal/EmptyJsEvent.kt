/*
 * An Event from the JS source, with null as its second argument.
 */
package com.braviria.internal

internal class EmptyJsEvent : Event(EventSource.JS, null)
