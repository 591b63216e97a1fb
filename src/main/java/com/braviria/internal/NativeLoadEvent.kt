package com.braviria.internal

/**
 * Tagged NATIVE, so VideoBridgeEventFilter can forward it by source and class.
 */
internal class NativeLoadEvent : Event(EventSource.NATIVE)
