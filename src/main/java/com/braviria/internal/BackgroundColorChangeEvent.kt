/*
 * Event that carries a background color as a '#'-prefixed hex string under the color key.
 */
package com.braviria.internal

internal class BackgroundColorChangeEvent(event: BackgroundColorEvent) : AdEvent("backgroundColorChange") {
    init {
        // Leading zeros are dropped, so 0xFFFF0000 gives "#ffff0000" but 0x0000FF00 gives "#ff00".
        val colorHex = "#${Integer.toHexString(event.code)}"
        data.put("color", colorHex)
    }
}
