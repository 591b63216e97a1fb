package com.braviria.internal

/**
 * Asks the player to show the video view; adds no members.
 */
internal class JsSourceEvent4(source: EventSource) : Event(source)
