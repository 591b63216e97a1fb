/*
 * When invoked, notifies the banner listener, if one is set, that loading failed.
 */
package com.braviria.internal

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

/**
 * JavaScript bridge exposing the ad view model to the ad HTML. Methods annotated
 * with [JavascriptInterface] are callable from JS.
 */
internal class BraviriaJsBridge : WebViewBridge("APTAdAndroid", "APTAd") {
    val adClasses: List<KClass<*>> = listOf<KClass<*>>(
        NativeAdViewEvent::class,
        AdClosingEvent::class,
        NativeOnScreenEvent::class,
        NativeOffScreenEvent::class,
        OrientationEvent::class,
        NativeOpenEvent::class,
        NativeOpenExternalEvent::class,
        NativeUriEvent::class,
    )

    override fun attach(webView: WebView, webViewClient: AssetWebViewClient, viewModel: AdViewModel) {
        super.attach(webView, webViewClient, viewModel)
        with(viewModel) {
            viewModelScope.launch { collectEvents(viewModel, this@BraviriaJsBridge) }
            viewModelScope.launch { collectConfigEvents(viewModel, this@BraviriaJsBridge) }
        }
    }

    @JavascriptInterface
    fun getIdBid() = viewModel.bidId

    @JavascriptInterface
    fun closeAd() {
        viewModel.emit(AdClosingEvent(EventSource.JS, null))
    }

    @JavascriptInterface
    fun open(uri: String) {
        viewModel.emit(OpenUriEvent(uri))
    }

    @JavascriptInterface
    fun openBackground(uri: String, allowCache: Boolean, retryCount: Int) {
        val vm = viewModel
        // The suspending work is launched instead of awaited, so the JS call returns at once. The
        // view model is read once into vm so that the launch and the call use the same instance.
        vm.viewModelScope.launch { vm.openBackgroundSuspend(uri, allowCache, retryCount) }
    }

    @JavascriptInterface
    fun getOrientation(): Int {
        return viewModel.orientation.value
    }

    @JavascriptInterface
    fun getExactOrientation(): Int {
        return viewModel.screenRotation.value
    }

    @JavascriptInterface
    fun setOrientation(orientation: Int) {
        try {
            // Maps the JS integer by ordinal, so 0 selects the first ScreenOrientation entry. A
            // value outside the entries, such as -1, throws and is handled in the catch below.
            val newOrientation = ScreenOrientation.entries.find { it.ordinal == orientation }
                ?: throw IllegalArgumentException("Unknown orientation: $orientation")
            viewModel.emit(OrientationChangeEvent(newOrientation))
        } catch (e: Exception) {
            val msg = "APTAd setOrientation failed, cause: ${e.message}"
            val error = ErrorAdEvent(msg, 10010)
            ErrorReporter.ADS.report(e) { msg }
            // JavaScript interface calls arrive on a background thread, so sending the error event
            // back to the page is posted to the main handler instead of being called here.
            MainThread.mainHandler.value.post { sendEvent(error) }
        }
    }

    @JavascriptInterface
    fun getGrantReward(): Boolean {
        // Returns false for any view model that is not a PlayerViewModel, and in that case the
        // setter below does nothing.
        return (viewModel as? PlayerViewModel)?.grantReward ?: false
    }

    @JavascriptInterface
    fun setGrantReward(grantReward: Boolean) {
        (viewModel as? PlayerViewModel)?.grantReward = grantReward
    }

    @JavascriptInterface
    fun onClickThrough() {
        viewModel.emit(ClickThroughEvent())
    }

    @JavascriptInterface
    fun grantReward() {
        viewModel.emit(GrantRewardEvent())
    }

    @JavascriptInterface
    fun onAdShowSuccess() {
        viewModel.emit(ShowSuccessEvent())
    }

    @JavascriptInterface
    fun onAdStarted() {
        viewModel.emit(AdStartedEvent())
    }

    @JavascriptInterface
    fun onAdEnded() {
        viewModel.emit(AdEndedEvent())
    }

    @JavascriptInterface
    fun onAdShowFailed(code: Int, message: String, extra: String?) {
        // extra may be null when the page passes no details.
        viewModel.emit(ErrorEvent(DetailedError(code, message, extra)))
    }

    @JavascriptInterface
    fun isViewRegistered(): Boolean {
        return viewModel.isViewRegistered
    }

    @JavascriptInterface
    fun getVisibility(): Float {
        // Returns 0 when no visibilityProvider is set.
        return viewModel.visibilityProvider?.invoke() ?: 0f
    }
}
