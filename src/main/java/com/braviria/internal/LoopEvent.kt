package com.braviria.internal

/**
 * Asks the player to loop the video, or to stop looping it.
 */
internal class LoopEvent(source: EventSource, val loop: Boolean) : Event(source)
