/*
 * Play command, which VideoEventCollector runs from position zero; source defaults to JS.
 */
package com.braviria.internal

internal class PlayVideoEvent(source: EventSource = EventSource.JS) : Event(source)
