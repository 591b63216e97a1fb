package com.braviria.internal

internal class StopEvent(event: NativeStopEvent) : AdEvent("stop") {

	init {
		data.put("isPaused", event.isPaused)
		// Scaled by 0.001, e.g. a position of 1500 gives 1.5.
		data.put("currentPosition", event.positionMs * 0.001)
	}
}
