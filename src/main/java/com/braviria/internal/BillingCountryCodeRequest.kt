/*
 * Fetches the billing country code, suspending until the billing client answers, and stores it in
 * the provider's cache. A ready client runs the request at once. Otherwise the request is queued
 * on the connection and a connection is started through reflection; a proxy listener's setup
 * callback then flushes the queue. No connection or no country code gives the empty string.
 */
package com.braviria.internal

import java.lang.reflect.Proxy
import kotlin.coroutines.suspendCoroutine

class BillingCountryCodeRequest(private val owner: BillingCountryCodeProvider) {
    suspend operator fun invoke(): String {
        val billingConnection = owner.billingConnection
        val countryCode = billingConnection?.let { connection ->
            suspendCoroutine<ResultHolder> { continuation ->
                val request = BillingConfigRunnable(connection, continuation)
                // The billing library is reached only by reflection, so readiness is read through
                // isReady.
                val ready = connection.billingClient.javaClass.getMethod("isReady").invoke(connection.billingClient) as Boolean
                if (ready) {
                    request.run()
                } else {
                    // Queue the request until the billing client is connected.
                    synchronized(connection.pendingTasks) {
                        // The queue is locked because setup callbacks flush it from another
                        // thread.
                        connection.pendingTasks.add(request)
                    }
                    try {
                        // The listener interface is loaded by name so that the proxy can implement
                        // it.
                        val listenerClass = Class.forName("com.android.billingclient.api.BillingClientStateListener")
                        val listener = Proxy.newProxyInstance(
                            BillingSetupListenerHandler::class.java.classLoader,
                            arrayOf(listenerClass),
                            BillingSetupListenerHandler(BillingSetupCallback(connection))
                        )
                        connection.billingClient.javaClass.getMethod("startConnection", listenerClass)
                            .invoke(connection.billingClient, listener)
                    } catch (e: Throwable) {
                        LogCategory.CORE.reportError(e, BillingStartFailureMessage)
                        // With no connection started, the queued requests get a fresh
                        // BillingResult, as the setup callback would give them, rather than
                        // staying queued.
                        connection.flushPendingTasks(BillingResult())
                    }
                }
            }
        }?.value?.countryCode.orEmpty()
        // The empty string is cached too; getCountryCode asks again only while the cache is null.
        owner.cachedToken = countryCode
        return countryCode
    }
}
