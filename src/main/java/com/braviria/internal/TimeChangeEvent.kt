/*
 * Ad event "timeChange": position scaled by 0.001, e.g. 2500 gives 2.5.
 */
package com.braviria.internal

internal class TimeChangeEvent(event: NativeTimeChangeEvent) : AdEvent("timeChange") {

	init {
		data.put("currentTime", (event.position * 0.001).toFloat())
	}
}
