/*
 * Supplies the fixed message for a failure to create the SDK thread.
 */
package com.braviria.internal

internal object InitThreadErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't create Braviria thread try initialize SDK later"
}
