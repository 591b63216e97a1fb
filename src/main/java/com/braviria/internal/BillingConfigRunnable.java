/*
 * Asks the billing client for its billing config through reflection and hands the answer back to a
 * suspended coroutine. Every billing class and method is looked up by name at run time. The
 * response listener is a dynamic proxy whose handler wraps a lambda over the continuation.
 */
package com.braviria.internal;

import java.lang.reflect.Proxy;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class BillingConfigRunnable implements Runnable {
    public final BillingClientWrapper billingClient;
    public final Continuation continuation;

    public BillingConfigRunnable(BillingClientWrapper billingClientWrapper, Continuation safeContinuation) {
        this.billingClient = billingClientWrapper;
        this.continuation = safeContinuation;
    }

    @Override
    public final void run() {
        try {
            Class<?> paramsClass = Class.forName("com.android.billingclient.api.GetBillingConfigParams");
            // newBuilder is static, hence the null receiver; build on the returned builder then
            // gives the params object.
            Object paramsBuilder = paramsClass.getMethod("newBuilder", new Class[0]).invoke(null, new Object[0]);
            Object params = paramsBuilder.getClass().getMethod("build", new Class[0]).invoke(paramsBuilder, new Object[0]);
            ClassLoader classLoader = BillingConfigListenerProxy.class.getClassLoader();
            Class<?> listenerClass = Class.forName("com.android.billingclient.api.BillingConfigResponseListener");
            Object listener = Proxy.newProxyInstance(classLoader, new Class[]{listenerClass}, new BillingConfigListenerProxy(new ResultResumeLambda(this.continuation)));
            this.billingClient.billingClient.getClass().getMethod("getBillingConfigAsync", paramsClass, listenerClass).invoke(this.billingClient.billingClient, params, listener);
        } catch (Exception e) {
            ContinuationResumer.resumeWithException(this.continuation, e);
        }
    }
}
