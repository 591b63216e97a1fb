/*
 * Lazily supplies a fixed message for a failed NotifyAdViewError.
 */
package com.braviria.internal

object NotifyAdViewErrorMessage : () -> String {
    override fun invoke(): String {
        return "NotifyAdViewError failed"
    }
}
