/*
 * Supplies the fixed message text for a failed loss-notification URL call.
 */
package com.braviria.internal

object NotifyLossFailedMessage : Function0<String> {
    override fun invoke(): String = "NotifyLossUrl failed"
}
