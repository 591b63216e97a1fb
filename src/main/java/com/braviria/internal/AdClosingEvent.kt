package com.braviria.internal

import com.braviria.ads.AptError

/**
 * The ad is closing; [error] is null for a plain close and holds the cause when it ends on a failure.
 */
internal class AdClosingEvent(source: EventSource, val error: AptError?) : Event(source)
