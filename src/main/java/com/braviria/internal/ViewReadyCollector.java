/*
 * Runs the setup that follows an AdsFragment's web view becoming ready. In order, it arms the
 * template timeout and marks the view registered. It then reports hardware acceleration through
 * the result receiver and, when asked, starts an OMID session. Last, it emits the view-model
 * events for on-screen and ad-view.
 */
package com.braviria.internal;

import com.braviria.internal.logger.Logger;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ViewReadyCollector implements FlowCollector {
    public final AdsFragment presenter;

    public ViewReadyCollector(AdsFragment adsFragment) {
        this.presenter = adsFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        AdsFragment presenter = this.presenter;
        if (!presenter.getDestroyed().get()) {
            long requestTimeout = presenter.getConfig().getRequestTimeout();
            // The timeout is armed only for a live fragment; TimeoutRunnable does nothing if
            // templateReady is set before it fires.
            presenter.getMainHandler().postDelayed(new TimeoutRunnable(presenter, requestTimeout), requestTimeout);
        }
        this.presenter.getViewModel().setViewRegistered(true);
        ResultReceiver resultReceiver = this.presenter.getResultReceiver();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hardware_accelerated", this.presenter.getWebView().isHardwareAccelerated());
        // Result code 0 with hardware_accelerated tells the receiver whether the WebView draws
        // with hardware acceleration.
        resultReceiver.send(0, bundle);
        // An OMID session is created only when the arguments request it; if creation fails,
        // adSessionHolder becomes null.
        if (this.presenter.requireArguments().getBoolean("with_omid")) {
            WebView webView = this.presenter.getWebView();
            AdSessionHolder sessionHolder = OmidSessionFactory.INSTANCE.createOmidSession(webView);
            if (sessionHolder != null) {
                Logger.ADS.log(OmidSessionStartLog.INSTANCE);
                sessionHolder.getSession().start();
            } else {
                sessionHolder = null;
            }
            this.presenter.setAdSessionHolder(sessionHolder);
        }
        // NativeOnScreenEvent goes out only while the fragment is resumed and only when this call
        // flips loaded from false to true, so repeated ready signals do not repeat it.
        if (this.presenter.isResumed() && this.presenter.getLoaded().compareAndSet(false, true)) {
            this.presenter.getViewModel().emit(new NativeOnScreenEvent());
        }
        // NativeAdViewEvent is emitted on every ready signal, whatever the resume state.
        this.presenter.getViewModel().emit(new NativeAdViewEvent());
        return Unit.INSTANCE;
    }
}
