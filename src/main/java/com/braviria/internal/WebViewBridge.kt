/*
 * Base JavaScript bridge that delivers ad events into a WebView page. attach must run first,
 * because it sets webView and viewModel and is the only place ready becomes true. Events sent
 * before the page finishes loading are queued in pendingEvents and flushed when the client's
 * page-finished flow emits. After that, events go straight to the onEvent handler of the page
 * object named wrapperName.
 */
package com.braviria.internal

import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal abstract class WebViewBridge(
    className: String,
    val wrapperName: String
) : NamedJavascriptBridge(className) {
    @Volatile @JvmField internal var ready = false
    @JvmField internal val pendingEvents = ArrayList<AdEvent>()

    lateinit var viewModel: AdViewModel
    lateinit var webView: WebView

    open fun attach(webView: WebView, webViewClient: AssetWebViewClient, viewModel: AdViewModel) {
        this.webView = webView
        webView.addJavascriptInterface(this, className)
        this.viewModel = viewModel

        viewModel.viewModelScope.launch {
            webViewClient.pageFinishedFlow.collect {
                synchronized(pendingEvents) {
                    // ready is set before the flush, so the nested sendEvent calls deliver
                    // directly instead of queuing again.
                    ready = true
                    pendingEvents.forEach { event ->
                        sendEvent(event)
                    }
                    pendingEvents.clear()
                }
            }
        }
    }

    fun sendEvent(event: AdEvent) {
        if (ready) {
            val name = event.name
            val data = event.data
            // The event's own data object is changed in place to carry the event name and
            // wrapperName.
            data.put("event", name)
            data.put("object", wrapperName)
            val stringData = data.toString()
            webView.loadUrl("javascript:$wrapperName.onEvent('$name', $stringData)")
        } else {
            synchronized(pendingEvents) {
                // Read again under the lock, so an event cannot be queued after the flush.
                if (ready) sendEvent(event) else pendingEvents.add(event)
            }
        }
    }
}
