package com.braviria.internal

/**
 * Same JS source as ShowSuccessEvent; the two differ only by type.
 */
internal class AdStartedEvent : Event(EventSource.JS)
