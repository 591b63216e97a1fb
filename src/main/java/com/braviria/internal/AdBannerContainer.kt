/*
 * Hosts one WebView per loaded ad markup inside a FrameLayout that it adds to the
 * BraviriaBannerView root. It also acts as its own lifecycle owner and view-model store. loadAd
 * computes the pixel size, tears down any previous WebView, builds a fresh BannerViewModel whose
 * LiveData and flows are collected in lifecycleScope, then creates the WebView and calls showAd.
 * showAd completes only when the ad is loaded, the view is attached and it is not destroyed, so
 * attach and load may happen in either order. Atomic flags carry that state between the window
 * callbacks, loadAd and handleTermination.
 */
package com.braviria.internal

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.braviria.ads.AdRequest
import com.braviria.ads.BraviriaAdSize
import com.braviria.ads.BraviriaBannerView
import com.braviria.ads.AptError
import com.braviria.ads.BannerAdListener
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("SetJavaScriptEnabled")
@Suppress("CouldBeSealed", "LongParameterList")
internal class BannerView(
    internal val root: BraviriaBannerView,
    val adUnitId: String,
    val adSize: BraviriaAdSize
) : FrameLayout(root.context), KoinComponent, ViewModelStoreOwner,
    LifecycleOwner {
    /**
     * The registry starts in INITIALIZED and is moved to RESUMED only in onAttachedToWindow, so
     * LiveData observers registered with this owner in createViewModel receive values only after
     * the first attach.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val viewModelStore: ViewModelStore = ViewModelStore()
    override val lifecycle: LifecycleRegistry get() = lifecycleRegistry

    /**
     * Main-looper handler used for the delayed configuration-change runnable and refresh timeouts.
     */
    internal val handler = Handler(Looper.getMainLooper())
    internal val config: ConfigResolver by inject()
    /**
     * Banner size in physical pixels, set by loadAd and read by showAd for the WebView and
     * container layout params; 0 before the first load.
     */
    internal var adWidthPx = 0
    internal var adHeightPx = 0
    internal var webView: WebView? = null
    internal var viewModel: BannerViewModel? = null
    internal val adViewModel: BannerViewModel? get() = viewModel
    internal var isInitialized = false
    /**
     * Set only after loadAd has created both the view model and the WebView; showAd returns early
     * while it is false.
     */
    private val isAdLoaded = AtomicBoolean(false)
    internal var viewabilityHelper: AdSessionHolder? = null
    internal val isLoading = AtomicBoolean(false)
    @JvmField internal val isRefreshStopped = AtomicBoolean(false)
    private val isWindowAttached = AtomicBoolean(false)
    /**
     * Guards the one-time setup in showAd for the current ad; loadAd resets it for each new ad.
     */
    private val isSetupDone = AtomicBoolean(false)
    @JvmField internal val isDestroyed = AtomicBoolean(false)
    internal val isVisible = AtomicBoolean(false)
    internal val advertising: BannerAdViewHolder by lazy { BannerAdViewHolder() }
    private val aptInjections: List<WebViewBridge> by inject(
        qualifier = DependencyKeys.bannerAdInjectionsQualifier
    )
    internal val chromeClient: AdWebChromeClient by inject()
    internal val omidSessionFactory: OmidSessionFactory by inject()
    internal val visibilityTracker by lazy { get<ViewVisibilityTracker>() }
    private val orientationDetector by lazy(BannerOrientationDetectorFactory(this))

    companion object {
        internal var instanceCount = 0

        @JvmStatic
        fun advertisingOf(owner: BannerView): BannerAdViewHolder = owner.advertising

        @JvmStatic
        fun destroyWebView(owner: BannerView) = owner.destroyWebView()

        @JvmStatic
        fun handleLoadError(owner: BannerView, error: AptError) = owner.handleTermination(error)
    }
    /**
     * The container inserts itself into root at construction, and the rest of the initialisation
     * is posted to the main thread.
     */
    init {
        root.addView(this)
        MainThread.runOnMainThread(BannerInitAction(this))
    }

    /**
     * The raw listener is kept in bannerListener, which loadAd uses for onAdLoaded and
     * onAdLoadFailed, while an adapter wrapping it goes into listener; passing null clears both.
     */
    fun setAdListener(listener: BannerAdListener?) {
        val adHolder = advertising
        adHolder.bannerListener = listener
        adHolder.listener = if (listener != null) {
            AdListenerAdapter(BannerViewGetter(adHolder), listener)
        } else {
            null
        }
    }

    /**
     * After destroy no request is made; a failure notification is posted to the main thread
     * instead.
     */
    @Suppress("ForbiddenMethodCall")
    fun requestAd(parameters: Map<String, Any>?) {
        if (isDestroyed.get()) {
            MainThread.runOnMainThread(BannerLoadFailureNotifier(this))
            return
        }
        val req = AdRequest(
            AdRequestConfigurer(this, parameters)
        )
        advertising.load(
            request = req,
            callback = AdLoadListener(this)
        )
    }

    /**
     * Attaching resumes the lifecycle and then tries showAd, which finishes the display only if an
     * ad has already been loaded.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ErrorReporter.ADS.report(BannerAttachLogMessage(this))
        isWindowAttached.set(true)
        if (orientationDetector.canDetectOrientation()) {
            orientationDetector.enable()
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        showAd()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        isVisible.set(visibility == View.VISIBLE)
        // Events are emitted unless the view is both initialized and destroyed, and nothing is
        // emitted before a view model exists; INVISIBLE and GONE both send the off-screen event.
        if (!isInitialized || !isDestroyed.get()) {
            viewModel?.let { vm ->
                if (visibility == View.VISIBLE) {
                    vm.emit(NativeOnScreenEvent())
                } else {
                    vm.emit(NativeOffScreenEvent())
                }
            }
        }
    }

    /**
     * Detaching keeps the lifecycle RESUMED and the WebView alive; only the attach flag and
     * orientation detection change.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ErrorReporter.ADS.report(BannerDetachLogMessage(this))
        isWindowAttached.set(false)
        orientationDetector.disable()
    }

    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The configuration change is handled 500 ms later on the main handler.
        handler.postDelayed(ConfigChangeRunnable(this), 500L)
    }

    /**
     * Makes every inject and get in this class resolve from KoinHolder.koin instead of the global
     * Koin context.
     */
    override fun getKoin(): Koin = KoinHolder.koin

    @Suppress("ForbiddenMethodCall")
    private fun createWebView(
        webViewClient: AssetWebViewClient,
        viewModel: BannerViewModel
    ): WebView {
        // Any construction failure, such as a missing WebView resource, is rethrown as
        // InstantiationException, which the catch in loadAd turns into onAdLoadFailed.
        val newWebView = try {
            WebView(context)
        } catch (e: Resources.NotFoundException) {
            throw InstantiationException(
                "Cannot instantiate WebView due to Resources.NotFoundException: ${e.message}"
            )
        } catch (e: Exception) {
            throw InstantiationException(e.message)
        }
        // The WebView starts GONE.
        if (newWebView.visibility != GONE) {
            newWebView.visibility = GONE
        }
        newWebView.tag = "BraviriaBannerWebView"
        newWebView.webViewClient = webViewClient
        newWebView.webChromeClient = chromeClient
        newWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        newWebView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        newWebView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            mediaPlaybackRequiresUserGesture = false
        }
        // Each injected bridge receives the WebView, its client and the view model, which is why
        // loadAd creates the view model first.
        aptInjections.forEach { injection ->
            injection.attach(newWebView, webViewClient, viewModel)
        }
        webView = newWebView
        addView(newWebView, newWebView.layoutParams)
        return newWebView
    }

    private fun createViewModel(
        adm: String,
        webCli: AssetWebViewClient,
        customClose: Boolean
    ): BannerViewModel {
        // The store belongs to this container: a repeated call clears the previous ad's instance
        // first, so the new adm reaches a new one.
        viewModelStore.clear()
        // Resolved from the root scope with adm as the only parameter; since the store was just
        // cleared, a new instance is created for each ad.
        val vm: BannerViewModel = resolveViewModel(
            BannerViewModel::class,
            viewModelStore,
            null,
            CreationExtras.Empty,
            null,
            getKoin().scopeRegistry.rootScope
        ) { parametersOf(adm) }
        vm.orientation = AndroidUtils.getScreenOrientation(resources)
        vm.screenRotation = AndroidUtils.getScreenRotation(context)
        vm.visibilityProvider = VisibilityPercentageFunction(this)
        // The page-content payload is cast to Pair<String, String> before it is handed to the
        // handler.
        vm.pageContentLiveData.observe(this, Observer<Any> { HtmlContentLoadedHandler(this)(it as Pair<String, String>) })
        vm.linkOpenedLiveData.observe(this, Observer(AdViewCallback(this)))
        // These collectors live in lifecycleScope, which is cancelled only when the registry
        // reaches DESTROYED, not when the view model is cleared.
        lifecycleScope.launch { AdEventsCollector(this@BannerView, vm).collect() }
        lifecycleScope.launch { BannerFlowCollector(this@BannerView, vm).collect() }
        lifecycleScope.launch(
            block = PageFinishedCollectJob(
                webCli,
                this,
                customClose,
                vm
            )
        )
        lifecycleScope.launch { FlowEventCollector(webCli, this@BannerView).run() }
        lifecycleScope.launch { UrlBlockedCollectJob(webCli, vm)() }
        return vm
    }

    private fun showAd() {
        if (isDestroyed.get()) {
            ErrorReporter.ADS.warn(ShowAfterDestroyLogMessage)
            return
        }
        if (!isAdLoaded.get()) {
            ErrorReporter.ADS.report(ShowBeforeLoadLogMessage)
            return
        }
        if (!isWindowAttached.get()) {
            ErrorReporter.ADS.report(ShowBeforeAttachLogMessage)
            return
        }

        // getAndSet makes this block run once per loaded ad, although showAd is reached from both
        // attach and load.
        if (!isSetupDone.getAndSet(true)) {
            // The HTML load runs in viewModelScope, so it is cancelled when the next loadAd clears
            // the store.
            viewModel?.let { vm ->
                vm.viewModelScope.launch { HtmlFileLoader(vm).load() }
            }

            // Register the banner view for visibility tracking with the ad's minimum visibility.
            val tracker = visibilityTracker
            val view: View = root
            // The minimum visibility comes from the loaded ad when it is an AdInfo; otherwise it
            // is 0.
            val minVisibilityPercent = (advertising.loadedAd as? AdInfo)?.minBannerVisibilityPercent ?: 0
            val listener = BannerVisibilityListener(this)
            // A view that is already tracked keeps its TrackingInfo and only has its threshold and
            // listener replaced; a new entry schedules a check 100 ms later unless one is already
            // pending.
            tracker.visible = tracker.attachToWindow(view.context, view)
            var info = tracker.trackedViews[view]
            if (info == null) {
                info = TrackingInfo()
                tracker.trackedViews[view] = info
                if (!tracker.scheduled) {
                    tracker.scheduled = true
                    tracker.handler.postDelayed(tracker.pendingCheck, 100L)
                }
            }
            info.minVisiblePercent = minVisibilityPercent
            info.listener = listener
        }

        // A WebView that is no longer a child is added back at the ad size; otherwise only its
        // layout params are resized.
        webView?.let { webView ->
            if (webView.parent != this) {
                addView(webView, adWidthPx, adHeightPx)
            } else {
                webView.layoutParams?.width = adWidthPx
                webView.layoutParams?.height = adHeightPx
            }
        }

        // The container is sized to the same pixels; this step is skipped when it has no layout
        // params.
        layoutParams?.let {
            it.width = adWidthPx
            it.height = adHeightPx
            requestLayout()
        }
    }

    internal fun loadAd(
        adm: String,
        customClose: Boolean
    ) {
        try {
            // Dips are rounded to the nearest pixel; for example, 320x50 at density 2.75 gives
            // 880.5 and 138.0, truncated to 880 and 138.
            adWidthPx = (adSize.width * context.resources.displayMetrics.density + 0.5f).toInt()
            adHeightPx = (adSize.height * context.resources.displayMetrics.density + 0.5f).toInt()

            // A new client is resolved for each ad, with the markup as its parameter.
            val webCli = get<AssetWebViewClient>(
                parameters = { parametersOf(adm) }
            )
            // A previous ad's WebView is destroyed first. The view model is created before the new
            // one because the bridges attached in createWebView take it.
            destroyWebView()
            isSetupDone.set(false)
            val vm = createViewModel(adm, webCli, customClose)
            viewModel = vm
            webView = createWebView(webCli, vm)
            isAdLoaded.set(true)

            // onAdLoaded fires before showAd, so the ad may be loaded but not yet displayed while
            // the view is detached.
            advertising.bannerListener?.onAdLoaded(root)
        } catch (e: Exception) {
            ErrorReporter.ADS.report(e, BannerLoadFailureMessage)

            val error = AdLoadException(e.message, e)
            advertising.bannerListener?.onAdLoadFailed(root, error)
            return
        }
        showAd()
    }

    /**
     * The teardown clears the chrome client, stops loading and blanks the page before the WebView
     * leaves its parent and is destroyed. The render process client is cleared only on API 29 and
     * above. Any throwable is reported, and the field is nulled in every case.
     */
    internal fun destroyWebView() {
        try {
            webView?.let { view ->
                view.webChromeClient = null
                view.stopLoading()
                view.clearHistory()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    view.setWebViewRenderProcessClient(null)
                }
                view.loadUrl("about:blank")
                view.removeAllViews()
                (view.parent as? ViewGroup)?.removeView(view)
                view.destroy()
            }
        } catch (e: Throwable) {
            ErrorReporter.ADS.report(e, WebViewDestroyFailureMessage)
        }
        webView = null
    }

    /**
     * Does nothing after destroy. Otherwise, if an error is given, it is sent with code 3 through
     * showCallback after viewRef is pointed at root. Destruction is then posted to the main thread
     * whether or not an error was given.
     */
    internal fun handleTermination(error: AptError?) {
        if (!isDestroyed.get()) {
            if (error != null) {
                // Hand the error over to the result receiver of the ad holder
                val bundle = Bundle()
                // The hardware-acceleration flag is included only when a WebView exists.
                webView?.let { bundle.putBoolean("hardware_accelerated", it.isHardwareAccelerated) }
                bundle.putSerializable("error", error)
                val adHolder = advertising
                val view = root
                if (adHolder.viewRef.get() != view) {
                    adHolder.viewRef = WeakReference(view)
                }
                adHolder.showCallback.send(3, bundle)
            }
            MainThread.runOnMainThread(DestroyBannerLambda(this))
        }
    }

    /**
     * Unless refresh is stopped, the timeout runnable is posted after config.requestTimeout
     * milliseconds.
     */
    internal fun scheduleRefresh() {
        if (!isRefreshStopped.get()) {
            val timeout = config.requestTimeout
            handler.postDelayed(ViewTimeoutRunnable(this, timeout), timeout)
        }
    }
}

/** The name the load callbacks use for the banner container. */
internal typealias AdBannerContainer = BannerView
