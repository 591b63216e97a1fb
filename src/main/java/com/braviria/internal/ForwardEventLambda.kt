package com.braviria.internal

internal class ForwardEventLambda(private val owner: VideoWebBridge) : (Event) -> Unit {
    override fun invoke(event: Event) {
        // Every posted time event is forwarded, wrapped in TimeChangeMessage, with no filtering.
        owner.sendEvent(TimeChangeMessage(event as NativeTimeChangeEvent))
    }
}
