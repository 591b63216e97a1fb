/*
 * A volumeChange ad event that records the old and new volume.
 */
package com.braviria.internal

internal class VolumeChangeEvent(event: VolumeEvent): AdEvent("volumeChange") {

    init {
        data.put("oldVolume", event.oldVolume)
        data.put("newVolume", event.volume)
    }
}
