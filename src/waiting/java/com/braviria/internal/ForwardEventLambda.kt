package com.braviria.internal

internal class ForwardEventLambda(private val owner: VideoWebBridge) : (NativeEvent) -> Unit {
    override fun invoke(it: NativeEvent) {
        // Every native event is forwarded, wrapped in TimeChangeBridge, with no filtering.
        owner.sendEvent(TimeChangeBridge(it))
    }
}
