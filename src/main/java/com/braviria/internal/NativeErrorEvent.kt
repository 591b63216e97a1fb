/*
 * Event from the native source that exposes its SdkError as AptError.
 */
package com.braviria.internal

import com.braviria.ads.AptError

internal class NativeErrorEvent(error: SdkError, bitFlag: BitFlag?) : Event(EventSource.NATIVE, bitFlag) {
    val error: AptError = error
}
