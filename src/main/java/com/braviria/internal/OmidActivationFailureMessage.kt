/*
 * Supplies a fixed log line stating that the Omid SDK couldn't be activated.
 */
package com.braviria.internal

internal object OmidActivationFailureMessage : Function0<String> {

    override fun invoke(): String {
        return "Couldn't activate Omid SDK"
    }
}
