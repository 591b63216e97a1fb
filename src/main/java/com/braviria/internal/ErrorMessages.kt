/*
 * Maps integer error codes to fixed English messages. The codes fall in two bands: 1 and 12 to 14,
 * then 10001 upward with gaps. A code with no entry, such as 10010, gives null from get, so no
 * text is found for it.
 */
package com.braviria.internal

/**
 * Text for each error code, used when an error is made without its own text.
 */
internal object ErrorMessages {
    @JvmField
    val byCode: Map<Int, String> = mapOf(
        1 to "Invalid app key.",
        12 to "Advertising was consumed and can't be played again anymore.",
        13 to "Advertising is playing right now.",
        14 to "Advertising failed an can't be played anymore.",
        10001 to "Braviria SDK is not initialized.",
        10002 to "WebView is not available.",
        10003 to "Failed to retrieve the ad object.",
        10004 to "Couldn't load advertising.",
        10005 to "Banner is destroyed and can't load advertising.",
        10006 to "Not enough memory to show this ad.",
        10007 to "Advertising display was interrupted.",
        10008 to "Couldn't load html file.",
        10009 to "Couldn't load file.",
        10011 to "System couldn't complete the ad's request.",
        10012 to "Couldn't open link.",
        10013 to "Couldn't trigger event.",
        10014 to "Unexpected error.",
        10015 to "Couldn't create BraviriaActivity.",
        10018 to "Player threw exception.",
        10019 to "Template didn't respond.",
        10020 to "Couldn't download advertising.",
    )
}
