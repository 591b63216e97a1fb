/*
 * Builds a Play Billing client entirely through reflection and registers a proxy listener that
 * sends purchase updates to PurchasesUpdatedHandler. Callers queue Runnables in pendingTasks.
 * flushPendingTasks records the response code, then runs and clears each queued task while holding
 * the list's lock. The one exception is code 5 arriving while the client still reports itself as
 * connecting, which leaves the queue untouched.
 */
package com.braviria.internal

import android.content.Context
import java.lang.reflect.Proxy

internal class BillingClientWrapper(
    context: Context
) {
    @JvmField
    val billingClient: Any
    val pendingTasks = ArrayList<Runnable>()
    /**
     * Last response code passed to flushPendingTasks; it stays 0 until the first call.
     */
    var connectionState = 0

    init {
        val billingClientClass = Class.forName("com.android.billingclient.api.BillingClient")
        val builder = billingClientClass.getMethod("newBuilder", Context::class.java).invoke(null, context)!!.also {
            val builderClass = it.javaClass
            val paramsBuilderClass = Class.forName("com.android.billingclient.api.PendingPurchasesParams")
            val params = paramsBuilderClass.getMethod("newBuilder").invoke(null)!!.also {
                val clazz = it.javaClass
                clazz.getMethod("enableOneTimeProducts").invoke(it)
            }.let {
                val clazz = it.javaClass
                clazz.getMethod("build").invoke(it)
            }
            builderClass.getMethod("enablePendingPurchases", paramsBuilderClass).invoke(it, params)

            val listenerClass = Class.forName("com.android.billingclient.api.PurchasesUpdatedListener")
            // A dynamic proxy implements the listener interface, which is only known at runtime.
            val listener = Proxy.newProxyInstance(
                PurchasesUpdatedHandler::class.java.classLoader,
                arrayOf(listenerClass),
                PurchasesUpdatedHandler()
            )
            builderClass.getMethod("setListener", listenerClass).invoke(it, listener)
        }.let {
            val clazz = it.javaClass
            clazz.getMethod("build").invoke(it)
        }
        billingClient = builder!!
    }

    fun flushPendingTasks(result: BillingResult) {
        connectionState = result.responseCode
        if (connectionState == 5) {
            val state = billingClient.javaClass.getMethod("getConnectionState").invoke(billingClient) as Int
            // Keeps the queue for a later result while the client is still connecting.
            if (ConnectionStatus.entries[state] == ConnectionStatus.CONNECTING) {
                return
            }
        }
        synchronized(pendingTasks) {
            for (task in pendingTasks) {
                task.run()
            }
            pendingTasks.clear()
        }
    }
}
