package com.braviria.internal

/**
 * The player was muted (NATIVE) or the page asks for it (JS).
 */
internal class NativeMuteEvent(source: EventSource) : Event(source)
