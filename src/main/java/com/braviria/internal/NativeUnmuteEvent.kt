package com.braviria.internal

/**
 * The player was unmuted (NATIVE) or the page asks for it (JS).
 */
internal class NativeUnmuteEvent(source: EventSource) : Event(source)
