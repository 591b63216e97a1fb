package com.braviria.internal

/**
 * An [Event] whose source is [EventSource.NATIVE].
 */
class NativeSourceEvent : Event(EventSource.NATIVE)
