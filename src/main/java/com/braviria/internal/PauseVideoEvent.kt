/*
 * Pause command event; its source is JS unless a caller passes another.
 */
package com.braviria.internal

internal class PauseVideoEvent(source: EventSource = EventSource.JS) : Event(source)
