/*
 * Connects a WebView page to the ad view model in both directions. After attach, native events
 * that pass NativeEventPredicate are collected and handed to this bridge. The page calls
 * triggerEvent to turn its own events into AnalyticsEvent objects that the view model receives.
 */
package com.braviria.internal

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.UUID

internal class AptEventBridge : WebViewBridge("APTEventAndroid", "AptEvent") {
    override fun attach(webView: WebView, webViewClient: AssetWebViewClient, viewModel: AdViewModel) {
        super.attach(webView, webViewClient, viewModel)
        viewModel.viewModelScope.launch { viewModel.collectEvents(NativeEventPredicate, this@AptEventBridge) }
    }

    @JavascriptInterface
    fun triggerEvent(name: String, attrs: String?, time: Long, id: String?) {
        // A missing id gets a random UUID, and a time of zero or less becomes the current clock
        // time, so the page may leave both unset.
        val eventId = id ?: UUID.randomUUID().toString()
        val eventTime = if (time > 0) time else System.currentTimeMillis()
        // Null attrs give a null map, while text that is not valid JSON makes JSONObject throw
        // before any event is sent.
        val attrMap = attrs?.let { JSONObject(it) }?.let(AndroidUtils::jsonToMap)
        val event = AnalyticsEvent(name, eventId, eventTime, attrMap)
        // The view model is read once into a local, so the coroutine works with the instance
        // current at call time.
        val viewModel = viewModel
        viewModel.viewModelScope.launch { viewModel.triggerEvent(event) }
    }
}
