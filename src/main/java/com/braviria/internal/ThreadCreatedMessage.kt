/*
 * Supplies a fixed log message, as a lambda object, about thread creation.
 */
package com.braviria.internal

internal object ThreadCreatedMessage : () -> String {
    override fun invoke() = "Braviria thread was created"
}
