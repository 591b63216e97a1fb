package com.braviria.internal

/** An event with [width] and [height]. */
public class VideoSizeEvent(
    source: EventSource = EventSource.JS,
    val width: Int? = null,
    val height: Int? = null
) : Event(source)
