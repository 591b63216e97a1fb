/*
 * A click-through raised by the ad page, with no bridge flag.
 */
package com.braviria.internal

internal class ClickThroughEvent : Event(EventSource.JS, null)
