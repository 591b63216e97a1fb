/*
 * Supplies a fixed log message for an exception in onOrientationChanged.
 */
package com.braviria.internal

internal object OrientationChangeErrorMessage : () -> String {
    override fun invoke(): String = "onOrientationChanged got an exception"
}
