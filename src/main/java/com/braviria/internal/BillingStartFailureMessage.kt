package com.braviria.internal

/**
 * Logged when the billing client connection can't be started.
 */
internal object BillingStartFailureMessage : () -> String {
    override fun invoke(): String = "Couldn't start billing client connection"
}
