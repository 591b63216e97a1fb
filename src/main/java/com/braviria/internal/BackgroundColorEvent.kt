package com.braviria.internal

/**
 * Carries a colour as an ARGB int in [code].
 */
internal class BackgroundColorEvent(source: EventSource, val code: Int) : Event(source)
