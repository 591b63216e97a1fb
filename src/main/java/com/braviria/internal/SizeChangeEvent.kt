/*
 * Builds a sizeChange event whose data holds the video's width and height.
 */
package com.braviria.internal

internal class SizeChangeEvent(event: VideoSizeEvent) : AdEvent("sizeChange") {
    init {
        data.put("width", event.width)
        data.put("height", event.height)
    }
}
