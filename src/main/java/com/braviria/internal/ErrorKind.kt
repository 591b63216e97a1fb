package com.braviria.internal

/**
 * Which bridge a NativeErrorEvent is meant for, as the BitFlag its collectors test: BIT_2 reaches
 * APTAd (AdErrorEventFilter), BIT_16 reaches AptEvent (NativeEventPredicate).
 */
internal object ErrorKind {
    val DEFAULT: BitFlag = BitFlag.BIT_2
    val OPEN_LINK: BitFlag = BitFlag.BIT_2
    val TRIGGER_EVENT: BitFlag = BitFlag.BIT_16
}
