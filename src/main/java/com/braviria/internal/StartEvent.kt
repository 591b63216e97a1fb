package com.braviria.internal

/**
 * Class representing a start event with wasPaused and currentPosition in seconds.
 *
 * @param event Native event with flag
 */
internal class StartEvent(event: NativeStartEvent): AdEvent("start") {
    /**
     * The level is in milliseconds, for example 2500 is sent as currentPosition 2.5.
     */
    init {
        data.put("wasPaused", event.enabled)
        // milliseconds -> seconds
        data.put("currentPosition", event.level * 0.001)
    }
}
