package com.braviria.internal

/**
 * The event type is always null; only the source and the volumes vary.
 */
internal class VolumeEvent(source: EventSource, volume: Int, oldVolume: Int) : Event(type = null, source = source) {
    val volume: Int = volume
    val oldVolume: Int = oldVolume
}
