package com.braviria.internal

internal class ForwardEventLambda(private val owner: VideoWebBridge) : (Event) -> Unit {
    override fun invoke(event: Event) {
        // Every posted time event is forwarded, wrapped in TimeChangeEvent, with no filtering.
        owner.sendEvent(TimeChangeEvent(event as NativeTimeChangeEvent))
    }
}
