/*
 * JS-sourced tap event carrying the tapped width and height as floats.
 */
package com.braviria.internal

@Suppress("CanBeParameter")
internal class TapEvent(val width: Float, val height: Float) : Event(EventSource.JS)
