/*
 * Supplies a fixed log message for a failed NotifyAdDisplayError call.
 */
package com.braviria.internal

internal object NotifyAdDisplayErrorMessage : () -> String {
    override fun invoke(): String = "NotifyAdDisplayError failed"
}
