package com.braviria.internal

internal class StopEvent(event: NativeStopEvent) : AdEvent("stop") {

	init {
		data.put("isPaused", event.enabled)
		// Scaled by 0.001, e.g. a level of 1500 gives 1.5.
		data.put("currentPosition", event.level * 0.001)
	}
}
