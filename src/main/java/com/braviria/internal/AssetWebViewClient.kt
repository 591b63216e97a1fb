/*
 * Routes a WebView's traffic. Requests to the asset host are served from bundled files through
 * WebViewAssetLoader, and every navigation is refused. Render-process crashes, finished pages and
 * refused URLs are pushed into three shared flows, which callers collect through read-only views.
 * The flows replay nothing, so only collectors that are already subscribed see an event. With ten
 * buffer slots and tryEmit, events are dropped instead of suspending when collectors fall behind.
 */
package com.braviria.internal

import android.net.Uri
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.webkit.WebViewAssetLoader
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class AssetWebViewClient(
    private val assetLoader: WebViewAssetLoader,
) : WebViewClient() {

    /** Emits when a WebView's renderer process crashes. */
    val renderCrashEvents: MutableSharedFlow<String> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 10)

    /** Emits once a page finishes loading in the owning [WebView]. */
    val pageFinishedEvents: MutableSharedFlow<Pair<WebView, String>> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 10)

    /** Emits whenever WebView attempts to navigate to a blocked URL. */
    val urlBlockedEvents: MutableSharedFlow<Uri> =
        MutableSharedFlow(replay = 0, extraBufferCapacity = 10)


    /**
     * These are read-only views of the emitting flows above, for callers that only collect.
     */
    val renderCrashFlow: SharedFlow<String> = renderCrashEvents.asSharedFlow()
    val pageFinishedFlow: SharedFlow<Pair<WebView, String>> = pageFinishedEvents.asSharedFlow()
    val urlBlockedFlow: SharedFlow<Uri> = urlBlockedEvents.asSharedFlow()

    /**
     * Publishes render-crash information.
     */
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?
    ): Boolean {
        // A null detail is reported as didCrash false.
        val didCrash: Boolean = detail!=null && detail.didCrash()
        val message: String = "WebViewClient Chromium process crashed"+
                " - detail.didCrash(): $didCrash"
        // Log the crash before publishing it.
        ErrorReporter.ADS.logError(null) { message }

        renderCrashEvents.tryEmit(message)
        // Returning true tells WebView that the app handled the loss, so the app process is not
        // killed. The WebView whose renderer died cannot be used again.
        return true
    }

    /**
     * Publishes page-finished notifications.
     */
    override fun onPageFinished(
        view: WebView,
        url: String
    ) {
        super.onPageFinished(view, url)
        pageFinishedEvents.tryEmit( view to url)
    }

    /**
     * Serves bundled assets from `appassets.androidplatform.net`.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val uri = request.url
        // Only the asset host is served locally. Other requests go to the default handling, which
        // returns null, so WebView loads them itself.
        return if (uri.authority == "appassets.androidplatform.net") {
            assetLoader.shouldInterceptRequest(uri)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * Blocks all navigation attempts and publishes the blocked [Uri].
     */
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val uri: Uri? = request?.url
        ErrorReporter.ADS.log(BlockedUrlMessage(uri))
        if (uri != null) urlBlockedEvents.tryEmit(uri)
        // Returning true cancels every navigation, including when the request is null. The page
        // stays where it is.
        return true
    }
}
