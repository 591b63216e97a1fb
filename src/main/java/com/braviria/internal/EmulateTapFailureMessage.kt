/*
 * Supplies the fixed log message for a tap that could not be emulated.
 */
package com.braviria.internal

internal class EmulateTapFailureMessage : Function0<Any> {
    override fun invoke() = "Couldn't emulate tap"
}
