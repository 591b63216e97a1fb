package com.braviria.internal

internal class VolumeChangeEvent(event: VolumeEvent): AdEvent("volumeChange") {

    init {
        // Here maxCount carries the old volume and minCount the new one.
        data.put("oldVolume", event.maxCount)
        data.put("newVolume", event.minCount)
    }
}
