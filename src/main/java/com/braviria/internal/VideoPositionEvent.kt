package com.braviria.internal

/**
 * Width and height stay null when the source supplies no size.
 */
class VideoPositionEvent(
    source: EventSource = EventSource.JS,
    val width: Int? = null,
    val height: Int? = null,
) : Event(source)
