/* Stand-in for the IAB Open Measurement SDK (not served by any registry): keeps state only, measures nothing. */
package com.iab.omid.library.mygames.adsession;

import android.webkit.WebView;

public final class AdSessionContext {
    private final Partner partner;
    private final WebView webView;

    private AdSessionContext(Partner partner, WebView webView) {
        this.partner = partner;
        this.webView = webView;
    }

    public static AdSessionContext createJavascriptAdSessionContext(
            Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        if (partner == null || webView == null) throw new IllegalArgumentException("Partner and WebView must be set");
        return new AdSessionContext(partner, webView);
    }
}
