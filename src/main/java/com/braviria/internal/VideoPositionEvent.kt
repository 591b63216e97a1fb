package com.braviria.internal

/**
 * Top and left stay null when the source supplies no position.
 */
class VideoPositionEvent(
    source: EventSource = EventSource.JS,
    val top: Int? = null,
    val left: Int? = null,
) : Event(source)
