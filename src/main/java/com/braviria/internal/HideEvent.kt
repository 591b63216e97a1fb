package com.braviria.internal

/**
 * Asks the player to hide the video view; adds no members.
 */
internal class HideEvent(source: EventSource) : Event(source)
