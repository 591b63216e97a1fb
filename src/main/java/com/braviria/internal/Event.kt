package com.braviria.internal

/**
 * Base of the events that the ad page and the SDK pass through the view model. [source] tells who
 * raised it; [flags] (given as `type`, null for none) marks the bridge an error is meant for.
 */
public abstract class Event(
    public val source: EventSource,
    type: BitFlag? = null,
) {
    public val flags: BitFlag? = type
}
