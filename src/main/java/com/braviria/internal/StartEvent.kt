package com.braviria.internal

/**
 * Class representing a start event with wasPaused and currentPosition in seconds.
 *
 * @param event Native event with flag
 */
internal class StartEvent(event: NativeStartEvent): AdEvent("start") {
    /**
     * The position is in milliseconds, for example 2500 is sent as currentPosition 2.5.
     */
    init {
        data.put("wasPaused", event.wasPaused)
        // milliseconds -> seconds
        data.put("currentPosition", event.positionMs * 0.001)
    }
}
