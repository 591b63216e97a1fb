/*
 * Carries a native-sourced event that holds both the coarse orientation and the exact screen
 * rotation.
 */
package com.braviria.internal

internal class OrientationEvent(
    val orientation: ScreenOrientation,
    val exactOrientation: ScreenRotation
) : Event(EventSource.NATIVE, null)
