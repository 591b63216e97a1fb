package com.braviria.internal

/**
 * Runs the requests queued on the connection once its setup has finished.
 */
internal class BillingSetupCallback(private val connection: BillingClientWrapper) : (BillingResult) -> Unit {
    override fun invoke(result: BillingResult) {
        connection.flushPendingTasks(result)
    }
}
