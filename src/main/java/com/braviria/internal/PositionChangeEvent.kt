/*
 * Carries a video's top and left offsets as a positionChange ad message.
 */
package com.braviria.internal

internal class PositionChangeEvent(event: VideoPositionEvent) : AdEvent("positionChange") {
    init {
        data.put("top", event.top)
        data.put("left", event.left)
    }
}
