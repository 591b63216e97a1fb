package com.braviria.internal

import com.braviria.ads.AptError

/**
 * Event representing an error that occurred in JavaScript.
 *
 * @param error The ad error from JavaScript
 */
internal class ErrorEvent(error: AptErrorImpl) : Event(source = EventSource.JS) {
    /**
     * Exposed as the public AptError type so callers see no implementation details.
     */
    val error: AptError = error
}
