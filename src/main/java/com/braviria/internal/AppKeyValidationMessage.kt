/*
 * Supplies a fixed log message for an app key that failed validation.
 */
package com.braviria.internal

internal object AppKeyValidationMessage : () -> String {
    override fun invoke(): String = "Couldn't validate app key"
}
