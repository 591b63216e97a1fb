/*
 * An event from the JS source that carries a screen orientation.
 */
package com.braviria.internal

internal class OrientationChangeEvent(val orientation: ScreenOrientation) : Event(EventSource.JS)
