package com.braviria.internal

/**
 * An [Event] whose source is [EventSource.NATIVE].
 */
class NativeOffScreenEvent : Event(EventSource.NATIVE)
