package com.braviria.internal

/**
 * The event type is always null; only the source and the count bounds vary.
 */
internal class VolumeEvent(source: EventSource, minCount: Int, maxCount: Int) : Event(type = null, source = source) {
    val minCount: Int = minCount
    val maxCount: Int = maxCount
}
