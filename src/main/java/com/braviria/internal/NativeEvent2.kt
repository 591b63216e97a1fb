package com.braviria.internal

/**
 * Tagged NATIVE, so NativeEventFilter can forward it by source and class.
 */
internal class NativeEvent2 : Event(EventSource.NATIVE)
