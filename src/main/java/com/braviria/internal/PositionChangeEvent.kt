package com.braviria.internal

internal class PositionChangeEvent(event: VideoPositionEvent) : AdEvent("positionChange") {
    init {
        // Top travels in the width field and left in the height field.
        data.put("top", event.width)
        data.put("left", event.height)
    }
}
