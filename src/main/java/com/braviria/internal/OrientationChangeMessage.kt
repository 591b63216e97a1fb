/*
 * Ad event "orientationChange" whose data holds both orientation enums as their int values.
 */
package com.braviria.internal

internal class OrientationChangeMessage(event: OrientationEvent) : AdEvent("orientationChange") {
    init {
        data.put("orientation", event.orientation.value)
        data.put("exactOrientation", event.exactOrientation.value)
    }
}
