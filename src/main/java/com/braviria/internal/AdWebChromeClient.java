/*
 * Lets a web page open a new window by giving it a fresh WebView, and exposes a flow of strings
 * for collectors. onCreateWindow reads the link under the last hit test. It then checks the
 * context, the message and the transport in turn, and returns false at the first one that is
 * missing, which refuses the page's request. The new WebView gets a UrlInterceptClient built from
 * that link and from this client, which owns eventFlow.
 */
package com.braviria.internal;

import com.braviria.internal.logger.Logger;
import android.content.Context;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Custom WebChromeClient implementation to handle WebView events.
 */
public final class AdWebChromeClient extends WebChromeClient {

    public final MutableSharedFlow<String> eventFlow;
    public final SharedFlow<String> sharedEventFlow;

    public AdWebChromeClient() {
        // No replay and one extra slot with DROP_OLDEST means emits never suspend: a lagging
        // collector loses the older pending value, and with no collectors any emitted value is
        // lost.
        this.eventFlow = SharedFlowKt.MutableSharedFlow(
                0, 1, BufferOverflow.DROP_OLDEST
        );

        // A read-only view for collectors, so that only this client can emit.
        this.sharedEventFlow = FlowKt.asSharedFlow(eventFlow);
    }

    @Override
    public final boolean onCreateWindow(final WebView webView, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        if (webView == null) return false;

        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult == null) return false;

        String extra = hitTestResult.getExtra();
        int type = hitTestResult.getType();
        Logger.ADS.log(new OnCreateWindowLog(extra, type));

        Context context = webView.getContext();
        if (context == null) {
            Logger.ADS.logError(null, NullContextWebViewLog.INSTANCE);
            return false;
        }

        if (resultMsg == null) {
            Logger.ADS.logError(null, WebViewErrorMessage.INSTANCE);
            return false;
        }

        Object obj = resultMsg.obj;
        WebView.WebViewTransport transport = obj instanceof WebView.WebViewTransport ? (WebView.WebViewTransport) obj : null;
        if (transport == null) {
            Logger.ADS.logError(null, WebViewTransportMissingLog.INSTANCE);
            return false;
        }

        // Any failure while creating or wiring the WebView is logged and turned into a refusal
        // instead of being thrown to WebView.
        try {
            WebView newWebView = new WebView(context);

            UrlInterceptClient urlInterceptClient = new UrlInterceptClient(extra, this);

            newWebView.setWebViewClient(urlInterceptClient);
            // The transport must hold the new WebView before sendToTarget delivers the message;
            // returning true tells WebView that a window was created.
            transport.setWebView(newWebView);

            resultMsg.sendToTarget();
            return true;
        } catch (Throwable e) {
            Logger.ADS.logError(e, new WebViewCreateErrorMessage(e));
            return false;
        }
    }
}
