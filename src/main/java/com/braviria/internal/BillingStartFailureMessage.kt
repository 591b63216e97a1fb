package com.braviria.internal

/**
 * Logged when the billing connection can't be started; the queued requests then fail.
 */
internal object BillingStartFailureMessage : () -> String {
    override fun invoke(): String = "Couldn't start the billing connection."
}
