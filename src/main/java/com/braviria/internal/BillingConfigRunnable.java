package com.braviria.internal;

import java.lang.reflect.Proxy;

import kotlin.Result;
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
        // Reflection lets this run without compiling against the billing library; a missing class
        // or method lands in the catch.
        try {
            Class<?> forName = Class.forName("com.android.billingclient.api.GetBillingConfigParams");
            Object invoke = forName.getMethod("newBuilder", new Class[0]).invoke(null, new Object[0]);
            Object invoke2 = invoke.getClass().getMethod("build", new Class[0]).invoke(invoke, new Object[0]);
            ClassLoader classLoader = BillingConfigListenerProxy.class.getClassLoader();
            Class<?> forName2 = Class.forName("com.android.billingclient.api.BillingConfigResponseListener");
            // The proxy implements the listener interface and resumes the continuation with its
            // result.
            Object newProxyInstance = Proxy.newProxyInstance(classLoader, new Class[]{forName2}, new BillingConfigListenerProxy(new ResultResumeLambda(this.continuation)));
            this.billingClient.billingClient.getClass().getMethod("getBillingConfigAsync", forName, forName2).invoke(this.billingClient.billingClient, invoke2, newProxyInstance);
        } catch (Exception e) {
            // Any exception resumes the continuation with that failure, so the caller is not left
            // suspended.
            Continuation continuation = this.continuation;
            Result.Companion companion = Result.Companion;
            ContinuationResumer.resumeWithException(continuation, e);
        }
    }
}
