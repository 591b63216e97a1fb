/*
 * An event with no fields whose source is always EventSource.JS.
 */
package com.braviria.internal

internal class AdEndedEvent : Event(EventSource.JS)
