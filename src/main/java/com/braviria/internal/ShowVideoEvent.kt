package com.braviria.internal

/**
 * Asks the player to show the video view; adds no members.
 */
internal class ShowVideoEvent(source: EventSource) : Event(source)
