/*
 * Supplies a fixed error message text, produced only when the lambda is invoked.
 */
package com.braviria.internal

internal object ActivityStartFailureMessage : () -> String {
    override fun invoke() = "Couldn't start BraviriaActivity"
}
